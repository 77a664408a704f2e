/*
 * Drives the scan loop between the camera, the decode thread and MipcaActivityCapture. It asks
 * CameraManager for a frame addressed to the decode thread's handler as DECODE, and each
 * DECODE_FAILED reply asks for the next frame, until DECODE_SUCCEEDED stops the loop. DecodeThread
 * handles DECODE and QUIT; the other two messages arrive here.
 */
package decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import camera.CameraManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telnelix.yucitest.activity.healthservice.familymedicine.MipcaActivityCapture;

import java.util.Vector;

/**
 * Runs the scan of the capture screen (after the zxing Android sample): starts the preview and the
 * decode thread, asks for frames until one decodes, then hands the result to the activity.
 */
public final class CaptureActivityHandler extends Handler {
    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;
    static final int QUIT = 4;

    private final MipcaActivityCapture activity;
    private final DecodeThread decodeThread;
    private boolean scanning;

    public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        // Started before any frame is requested, because getHandler, used by every request, waits
        // until this thread's handler exists.
        decodeThread.start();
        scanning = true;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                scanning = false;
                activity.handleDecode((Result) message.obj, (Bitmap) message.getData().getParcelable(DecodeThread.BARCODE_BITMAP));
                break;
            case DECODE_FAILED:
                // After a success or quitSynchronously, scanning is false, so late failures no
                // longer restart the request loop.
                if (scanning) {
                    CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                }
                break;
        }
    }

    public void quitSynchronously() {
        scanning = false;
        CameraManager.get().stopPreview();
        // The decode thread quits its looper. The join waits at most 500 ms, and an interruption
        // is ignored.
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Results posted before the thread stopped are dropped, so handleDecode is not called
        // after quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
        activity.drawViewfinder();
    }
}
