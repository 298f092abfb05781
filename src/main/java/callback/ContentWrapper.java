package callback;

import node.CDataNode;
import node.CommentNode;
import node.DataNode;
import node.TreeNode;
import traversal.TreeVisitor;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * One object plays three roles. target must be a StringBuilder, a String or a View to match the
 * interface being called, or the cast fails.
 */
public final class ContentWrapper implements TreeVisitor, Interpolator, InputConnectionCompat.OnCommitContentListener
{
    // A StringBuilder, an easing name or a View, depending on which interface is used
    public final Object target;

    public ContentWrapper(final Object target) {
        this.target = target;
    }

    @Override
    public void visit(final TreeNode treeNode, final int n) {
        // Appends text from data, comment and CDATA nodes. Other node types and the depth argument
        // are ignored.
        if (treeNode instanceof DataNode) {
            ((StringBuilder)this.target).append(((DataNode)treeNode).getContent());
        }
        else if (treeNode instanceof CommentNode) {
            ((StringBuilder)this.target).append(((CommentNode)treeNode).getContent());
        }
        else if (treeNode instanceof CDataNode) {
            ((StringBuilder)this.target).append(((CDataNode)treeNode).getContent());
        }
    }

    @Override
    public float getInterpolation(final float n) {
        // target must be a String here.
        return Transition.d((String)this.target, n);
    }

    @Override
    public boolean onCommitContent(final InputContentInfoCompat inputContentInfoCompat, final int n, final Bundle bundle) {
        // target must be a View here.
        return InputConnectionCompat.a((View)this.target, inputContentInfoCompat, n, bundle);
    }
}
