/*
 * Shows centered, long-duration toasts with a custom layout, using the app context and the current
 * activity's inflater from HostBridgeFacade. Null or empty messages are dropped, and resource ids
 * are first resolved to text. On API level 25 and below, the toast's internal handler is wrapped
 * so exceptions during message dispatch are printed instead of propagating. Any failure while
 * building the toast is swallowed, and then no toast appears.
 */
package app.reader.ui;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.host.HostBridgeFacade;

import com.torbedor.read.R;
import java.lang.reflect.Field;

public class ToastHelper {

    public static void showToast(CharSequence msg) {
    	if(msg!=null && !msg.equals("")){
    		showCustomToast(msg);
        }
    }
    
    /**
     * The resolved string goes through the same null and empty check as direct text.
     */
    public static void showToast(int id) {
    	showToast(HostBridgeFacade.getString(id));
    }

    public static void show(CharSequence msg) {
        showToast(msg);
    }

    public static void show(int id) {
        showToast(id);
    }

    public static void showCustomToast(CharSequence msg){
        try{
            // Created with empty text to get a long-duration Toast; its view is replaced below.
            final Toast toast = Toast.makeText(HostBridgeFacade.getAppContext(),"", Toast.LENGTH_LONG);
            // N_MR1 is API level 25, so the handler wrapping applies to that level and older.
            if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.N_MR1) {
            	hookToastHandler(toast);
            }
            LayoutInflater inflate = (LayoutInflater) HostBridgeFacade.getActivity().getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            if(inflate!=null) {
            	// The toast layout's root must be a LinearLayout whose first child is the TextView
            	// that receives the message, or the casts throw and are swallowed.
            	LinearLayout toastLayout = (LinearLayout) inflate.inflate(R.layout.toast, null);
                toast.setView(toastLayout);
                TextView text = (TextView) toastLayout.getChildAt(0);
                text.setText(msg);
                // Night mode uses white at alpha 0x88, and day mode uses opaque white.
                if(HostBridgeFacade.isNightMode()) {
                	text.setTextColor(0x88ffffff);
                }else {
                	text.setTextColor(0xffffffff);
                }

                //设置Toast位置
                toast.setGravity(Gravity.CENTER, 0, 0);

                toast.show();
            }
        }catch (Exception e){
        }
    }

    /**
     * Wraps the toast's original handler. dispatchMessage catches and prints exceptions, and
     * handleMessage forwards to target. The no-argument Handler constructor binds to the calling
     * thread's looper.
     */
    public static class SafeHandler extends Handler {
        public Handler target;
        public SafeHandler(Handler target) {
            this.target=target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            //需要委托给原Handler执行
            target.handleMessage(msg);
        }
    }

    // 通过反射替换Toast内部的Handler，吞掉消息分发时抛出的异常
    public static void hookToastHandler(Toast toast) {
        try {
            // Reads the framework's private mTN and mHandler fields by reflection. If either is
            // missing or inaccessible, the exception is ignored and the toast keeps its own
            // handler.
            Field ftn = toast.getClass().getDeclaredField("mTN");
            ftn.setAccessible(true);
            Field fHandler = ftn.getType().getDeclaredField("mHandler");
            fHandler.setAccessible(true);
            Object tn = ftn.get(toast);
            Handler handler = (Handler) fHandler.get(tn);
            fHandler.set(tn, new SafeHandler(handler));
        } catch (Exception ignored) {
        }
    }
}
