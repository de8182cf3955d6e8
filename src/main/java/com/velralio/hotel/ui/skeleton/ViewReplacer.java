/*
 * Swaps a view inside its parent for another view at the same child index, and later puts the
 * original back. The parent, index, id and layout params of the source are captured once, on the
 * first replaceView, by ensureParent and then reused by every replace and restore, so the source
 * must be attached by then. currentView tracks whichever view holds the slot, so each swap removes
 * the right child.
 */
package com.velralio.hotel.ui.skeleton;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class ViewReplacer {
    private static final String className = ViewReplacer.class.getName();

    private ViewGroup parentView;
    private View sourceView;
    private int sourceIndex;
    private View replacedView;
    private int replaceIndex;
    private int replacedViewId;
    private View currentView;
    private ViewGroup.LayoutParams sourceLayoutParams;

    public ViewReplacer(View sourceView){
        this.sourceView = sourceView;
        currentView = sourceView;
    }

    /**
     * Detaches the new view from any parent first, since addView rejects a child that already has
     * one; the new view takes the source id so id lookups still find the slot.
     */
    public void replaceView(View view){
        if(currentView == view){
            return;
        }

        if(view.getParent() != null){
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }

        boolean ensureParent = ensureParent();
        if(ensureParent){
            replacedView = view;
            parentView.removeView(currentView);
            replacedView.setId(replacedViewId);
            parentView.addView(replacedView,sourceIndex,sourceLayoutParams);
            currentView = replacedView;
        }
    }

    /**
     * Does nothing until a replacement has captured the parent.
     */
    public void restore(){
        if(parentView != null){
            parentView.removeView(currentView);
            parentView.addView(sourceView,sourceIndex,sourceLayoutParams);
            currentView = sourceView;
            replacedView = null;
            replaceIndex = -1;
        }
    }
    private boolean ensureParent(){
        boolean ensureParentResult = false;
        if (parentView == null){
            parentView = (ViewGroup) sourceView.getParent();
            if(parentView == null){
               Log.e(className,"the source view have not attach to any view");
            }else{
                ensureParentResult = true;
                int parentChildCount = parentView.getChildCount();
                for(int i=0;i< parentChildCount;i++){
                    if(sourceView == parentView.getChildAt(i)){
                        sourceIndex = i;
                        replacedViewId = sourceView.getId();
                        sourceLayoutParams = sourceView.getLayoutParams();
                        break;
                    }
                }
            }
        }else{
            ensureParentResult = true;
        }
        return ensureParentResult;
    }
}
