/*
 * Wraps the legacy android.hardware.Camera as one shared instance. Callers run init, then get,
 * then openDriver with the preview surface, then startPreview, and call requestPreviewFrame each
 * time they want a frame. stopPreview and closeDriver undo these steps, and closeDriver stops the
 * preview itself. The previewing flag makes start and stop safe to repeat.
 */
package camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The scanner's camera (after the zxing Android sample): opens and closes it, runs the preview,
 * hands single preview frames to a decode handler and switches the torch.
 */
public final class CameraManager {
    private static CameraManager cameraManager;

    private Camera camera;
    private boolean previewing;
    private int previewWidth;
    private int previewHeight;
    private Handler previewHandler;
    private int previewMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (previewHandler != null) {
                previewHandler.obtainMessage(previewMessage, previewWidth, previewHeight, data).sendToTarget();
                // Cleared after one delivery, matching the one-shot callback, so each
                // requestPreviewFrame yields at most one message.
                previewHandler = null;
            }
        }
    };

    private CameraManager() {
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while the camera is open keeps it as it is, including its preview surface.
        if (camera == null) {
            camera = Camera.open();
            // Camera.open returns null when the device has no back-facing camera.
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            // The size is read once here and sent with every frame, so the receiver knows the
            // dimensions of the byte array.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // The callback and handler are cleared so that no frame is delivered after the preview
            // stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewHandler = null;
            previewing = false;
        }
    }

    /** The next preview frame goes to handler as message (arg1 width, arg2 height, obj the YUV bytes). */
    public void requestPreviewFrame(Handler handler, int message) {
        // Ignored unless previewing, so a request made before startPreview or after stopPreview
        // sends nothing.
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    public void setFlashLight(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }
}
