/*
 * Shows a frameless dialog fragment whose subclass-built content sits in a screen-sized
 * LinearLayout and slides or fades in and out. onCreateView gets the content from
 * createContentView and passes it to wrapContent, which picks the layout and the show and hide
 * animators from slideGravity. onStart then places the window, hooks the back key and runs the
 * show animator. Each close path here goes through the overridden dismiss, which removes the
 * fragment only when the hide animation ends.
 */
package com.velralio.lib.ui.view.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.te.proxy.R;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.velralio.base.utils.DensityUtil;

public abstract class ElongBaseDialog extends DialogFragment {

    private OnStartListener startListener;
    private OnFinishListener finishListener;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    private int gravity;//弹框窗口的位置
    private int slideGravity;//控制弹框滑入方向
    private LinearLayout contentLayout;//根布局
    private Context context;
    /**
     * When true, a tap on the spacer beside the content closes the dialog; the centered layout
     * adds no spacer, so there is nothing to tap.
     */
    boolean dismissOnTap = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.proxy_elong_base_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return wrapContent(createContentView(getContext()), gravity, slideGravity);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(gravity);
        window.setAttributes(window.getAttributes());
        window.setWindowAnimations(R.style.proxy_elong_dialog_animstyle);

        // The back key is always consumed, so the window never closes without the hide animation;
        // it starts the animated dismiss only when the fragment is cancelable.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isCancelable()) {
                        dismissDialog();
                    }
                    return true;
                }
                return false;
            }
        });
        // Outside touches are left to the spacer view, which covers the rest of the screen.
        getDialog().setCanceledOnTouchOutside(false);
        // showAnimator is filled by wrapContent; the start listener, when set, is told just before
        // the show animation begins.
        if (showAnimator != null) {
            if (startListener != null) {
                startListener.onStart();
            }
            showAnimator.start();
        }
    }

    private View wrapContent(View view, int gravity, int slideGravity) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                // MATCH_PARENT becomes the screen's pixel size, so the content has a fixed size
                // inside the screen-sized root.
                if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    layoutParams.width = DensityUtil.getScreenWidth(getContext());
                }

                if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    layoutParams.height = DensityUtil.getScreenHeight(getContext());
                }
                view.setLayoutParams(layoutParams);
            }
        }

        contentLayout = new LinearLayout(getContext());
        ViewGroup.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams
                (DensityUtil.getScreenWidth(getContext()), DensityUtil.getScreenHeight(getContext()));
        contentLayout.setLayoutParams(contentLayoutParams);
        View spaceView = new View(getContext());

        // A large AT_MOST bound, (1 << 29) - 1 = 536870911 px, lets the view report its natural
        // size, which then sets the slide distances below.
        int widthSpec = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
        // A value of 3 puts content then spacer in a row and slides from the left: with getLeft 0
        // and a measured width of 300, the view moves from -300 to 0 on show and back to -300 on
        // hide, over 200 ms.
        if (3 == slideGravity) {
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams
                    (0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams1.weight = 1;
            spaceView.setLayoutParams(layoutParams1);
            contentLayout.addView(view);
            contentLayout.addView(spaceView);
            showAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -(view.getLeft() +
                    view.getMeasuredWidth()), 0);
            showAnimator.setDuration(200);
            hideAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, -(view.getLeft() +
                    view.getMeasuredWidth()));
            hideAnimator.setDuration(200);
        } else if (Gravity.BOTTOM == slideGravity) {
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, 0);
            layoutParams1.weight = 1;
            spaceView.setLayoutParams(layoutParams1);
            contentLayout.addView(spaceView);
            contentLayout.addView(view);


            showAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                    view.getMeasuredHeight(), 0);
            showAnimator.setDuration(200);
            hideAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                    0, view.getMeasuredHeight());
            hideAnimator.setDuration(200);

        } else if (5 == slideGravity) {
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams
                    (0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams1.weight = 1;
            spaceView.setLayoutParams(layoutParams1);
            contentLayout.addView(spaceView);
            contentLayout.addView(view);
            // dif is the gap from the view's right edge to the screen edge; with a 1080 px screen,
            // getRight 1080 and width 300, dif is 0 and the view starts 300 px to the right.
            int dif = DensityUtil.getScreenWidth(getContext()) - view.getRight();
            showAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getMeasuredWidth() + dif, 0);
            showAnimator.setDuration(200);
            hideAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, dif + view.getMeasuredWidth());
            hideAnimator.setDuration(200);
        } else if (Gravity.TOP == slideGravity) {
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, 0);
            layoutParams1.weight = 1;
            spaceView.setLayoutParams(layoutParams1);
            contentLayout.addView(view);
            contentLayout.addView(spaceView);

            showAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                    -view.getMeasuredHeight(), 0);
            showAnimator.setDuration(200);
            hideAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                    0, -view.getMeasuredHeight());
            hideAnimator.setDuration(200);
        } else {//center
            contentLayout.addView(view);
            showAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);
            hideAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0);
        }
        showAnimator.setInterpolator(new LinearInterpolator());
        hideAnimator.setInterpolator(new LinearInterpolator());
        ((View) spaceView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissOnTap) {
                    dismiss();
                }

            }
        });
        return contentLayout;
    }

    /**
     * Called once per onCreateView; the returned view's layout params decide the size wrapContent
     * works with.
     */
    protected abstract View createContentView(Context context);

    public interface OnStartListener {
        void onStart();
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public void dismissDialog() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Removal happens only in onAnimationEnd, so before onCreateView has built the animators
        // this call does nothing.
        if (hideAnimator != null) {
            hideAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        // The super call skips this class's dismiss so the animation does not
                        // repeat, and the state-loss variant removes the fragment even after the
                        // host saved its state. Any exception is printed, and the finish listener
                        // is then skipped.
                        ElongBaseDialog.super.dismissAllowingStateLoss();
                        if (finishListener != null) {
                            finishListener.onFinish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            hideAnimator.start();
        }
    }
}
