/*
 * Injection provider for ImageLoadListener. The provider itself is a lazily created singleton held
 * in a nested class, while get and create return a new listener on every call.
 */
package app.display;

public final class ImageLoadListenerProvider implements javax.inject.Provider<ImageLoadListener> {
    @Override
    public ImageLoadListener get() {
        return ImageLoadListenerProvider.create();
    }

    private static final class InstanceHolder {
        private static final ImageLoadListenerProvider INSTANCE = new ImageLoadListenerProvider();
    }

    public static ImageLoadListenerProvider getInstance() {
        return ImageLoadListenerProvider.InstanceHolder.INSTANCE;
    }

    public static ImageLoadListener create() {
        return new ImageLoadListener();
    }
}
