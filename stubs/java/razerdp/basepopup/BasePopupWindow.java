// Stand-in for the BasePopup library's BasePopupWindow (io.github.razerdp, which no registry reached
// here serves): the members the metro part calls, shown in a plain Dialog.
package razerdp.basepopup;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BasePopupWindow {
    private final Context context;
    private final Dialog dialog;
    private View contentView;

    public BasePopupWindow(Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        this.dialog.setOnDismissListener(d -> onDismiss());
    }

    public Context getContext() {
        return context;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public void setContentView(View view) {
        contentView = view;
        dialog.setContentView(view);
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public void setViewClickListener(View.OnClickListener listener, View... views) {
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(listener);
            }
        }
    }

    public void showPopupWindow() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void onDismiss() {
    }
}
