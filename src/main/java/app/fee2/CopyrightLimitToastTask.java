package app.fee2;

import android.widget.Toast;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class CopyrightLimitToastTask implements Runnable {
    final BatchOptionsCallback callback;

    CopyrightLimitToastTask(BatchOptionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(APP.getAppContext(), R.string.copyright_limit, Toast.LENGTH_SHORT).show();
    }
}
