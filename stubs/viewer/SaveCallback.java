package viewer;

import com.cy.router.utils.ImageActions;

/**
 * Stand-in for the image viewer's save callback (the viewer is not in the tree): it belongs to a
 * save action and hears when saving failed.
 */
public abstract class SaveCallback {
    public ImageActions.SaveAction this$2;

    public abstract void onFailed();
}
