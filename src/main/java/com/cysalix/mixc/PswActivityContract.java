/*
 * Splits a Psw activity screen into a presenter and two views. The presenter loads the
 * configuration and opens an activity by id, each reporting through a LoadCallback. One view shows
 * the configuration; the other shows alerts, toasts and the open result.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.main.activity.pswactivity.model.OpenPswActivityModel;
import com.melretec.main.activity.pswactivity.model.PswActivityConfigModel;

public class PswActivityContract {
    public interface PswActivityPresenter {

        void loadConfig(LoadCallback<PswActivityConfigModel> callback);

        void openPswActivity(String activityId, LoadCallback<OpenPswActivityModel> callback);

    }

    public interface PswConfigView extends IBaseView {

        void showConfig(PswActivityConfigModel model);

    }

    public interface OpenPswView extends IBaseView {

        void showAlert(String msg);
        void showToast(String msg);
        void showOpenResult(OpenPswActivityModel model);

    }
}
