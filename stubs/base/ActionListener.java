package base;

import com.cy.router.utils.ImageActions;

/**
 * Stand-in for the image viewer's action listener (the viewer is not in the tree): it belongs to
 * the actions of the shown image.
 */
public class ActionListener {
    public ImageActions this$0;
}
