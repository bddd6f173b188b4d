/*
 * Opens the ticket detail screen and passes it a receipt's photo URLs and the whole ticket model
 * as extras.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.Intent;

import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.scanpoint.activity.newscanpoint.TicketDetailWithPhotoActivity;
import com.melretec.scanpoint.model.PointTicketModel;

import java.util.ArrayList;

/**
 * Opens a points record's receipt photos with its details (TicketDetailWithPhotoActivity).
 */
public final class PointActivityNavigator {
    public static final String KEY_TICKET_MODEL = "ticketModel";

    private PointActivityNavigator() {
    }

    public static void openTicketPicture(Context context, PointTicketModel ticketModel) {
        ArrayList<String> photoUrls = new ArrayList<>();
        // A ticket without an image list opens with an empty URL list.
        if (ticketModel.getImages() != null) {
            for (ImageModel image : ticketModel.getImages()) {
                photoUrls.add(image.getPictureUrl());
            }
        }
        Intent intent = new Intent(context, TicketDetailWithPhotoActivity.class);
        intent.putStringArrayListExtra(GalleryLauncher.KEY_IMAGES, photoUrls);
        // The screen reads the model back from the intent under KEY_TICKET_MODEL. The putExtra
        // overload used here requires it to be Parcelable or Serializable.
        intent.putExtra(KEY_TICKET_MODEL, ticketModel);
        context.startActivity(intent);
    }
}
