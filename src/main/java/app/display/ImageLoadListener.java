/*
 * Glide request listener that logs image load results and, on failure, reports an error reason to
 * the in-app messaging display callbacks. A failure is reported only after setImageSource has
 * supplied two non-null values; until then it is only logged. Both methods return false, so Glide
 * still runs the target's own success or failure handling.
 */
package app.display;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

public class ImageLoadListener implements RequestListener<Object> {
    private v7.i_2 imageSource;

    private FirebaseInAppMessagingDisplayCallbacks imageViewer;

    ImageLoadListener() {}

    /** Sets the message being shown and the callbacks that a load failure is reported to. */
    public void setImageSource(v7.i_2 imageSource, FirebaseInAppMessagingDisplayCallbacks imageViewer) {
        this.imageSource = imageSource;
        this.imageViewer = imageViewer;
    }

    @Override
    public boolean onResourceReady(Object bitmap, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        DisplayLog.debug("Image Downloading  Success : " + bitmap);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        DisplayLog.debug("Image Downloading  Error : " + e.getMessage() + ":" + e.getCause());
        if (imageSource != null && imageViewer != null) {
            // A failure whose message contains the decode text is reported as an unsupported image
            // format; any other failure is reported as an unspecified render error.
            if (e.getLocalizedMessage().contains("Failed to decode")) {
                imageViewer.displayErrorEncountered(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason.IMAGE_UNSUPPORTED_FORMAT);
            } else {
                imageViewer.displayErrorEncountered(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason.UNSPECIFIED_RENDER_ERROR);
            }
        }
        return false;
    }
}
