/*
 * Dialog whose buttons come from a list of CusDialogButton instead of the fixed two. It reuses the
 * parent's argument reading and its title, info and close handling, with its own layout and ids.
 * It then fills a RecyclerView from the TeButtonsContainer read from the arguments. Each row's
 * click runs that button's listener and dismisses the dialog.
 */
package com.velralio.lib.ui.view.dialog.te;

import android.te.proxy.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多按钮的弹框
 */
public class TEMultiButtonFragment extends TELongDialogFragment {
    private static final String TAG = TEMultiButtonFragment.class.getSimpleName();

    private RecyclerView rcy_buttons;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_te_multi_button;
    }

    @Override
    protected int getTitleResId() {
        return R.id.tv_multi_btn_title;
    }

    @Override
    protected int getInfoResId() {
        return R.id.tv_multi_btn_content;
    }

    @Override
    protected int getCloseBtnResId() {
        return R.id.iv_multi_btn_close;
    }

    /**
     * The list is filled only when the arguments held a non-empty button list; otherwise the
     * RecyclerView gets no adapter and shows no rows. LinearLayoutManager lays the rows out
     * vertically by default.
     */
    @Override
    void initView(View view) {
        super.initView(view);
        rcy_buttons = view.findViewById(R.id.rcy_buttons);

        if (container != null){
            List<CusDialogButton> buttons = container.getButtons();
            if (buttons != null){
                TEMultiButtonFragment.ButtonAdapter adapter = new TEMultiButtonFragment.ButtonAdapter(buttons);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                rcy_buttons.setLayoutManager(layoutManager);
                rcy_buttons.setAdapter(adapter);
            }
        }

    }

     /**
      * Static, so it holds no reference to the fragment; it only caches the row's RoundTextView.
      */
     static class ButtonViewHolder extends RecyclerView.ViewHolder {
         private RoundTextView button;
        public ButtonViewHolder(View convertView) {
            super(convertView);
            button = convertView.findViewById(R.id.tv_btn_item);

        }

    }

    /**
     * Inner rather than static, so that rows can be inflated with the fragment's activity and a
     * click can dismiss the fragment.
     */
    class ButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private List<CusDialogButton> buttons = new ArrayList<>();

        public ButtonAdapter(List<CusDialogButton> buttons){
            this.buttons = buttons;
        }

        /**
         * Inflates with the parent for layout params but without attaching, because RecyclerView
         * attaches rows itself.
         */
        public ButtonViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(TEMultiButtonFragment.this.getActivity()).inflate(R.layout.item_dialog_multi_button, parent, false);
            ButtonViewHolder holder = new ButtonViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CusDialogButton cusDialogButton = buttons.get(position);
            String btnText = cusDialogButton.getBtnText();
            int btnColor = cusDialogButton.getBtnColor();
            int btnTextColor = cusDialogButton.getBtnTextColor();
            final View.OnClickListener clickListener = cusDialogButton.getClickListener();

            final ButtonViewHolder viewHolder = (ButtonViewHolder) holder;
            viewHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's own listener runs first and receives the row's view. The dialog
                    // is dismissed whether or not a listener is set.
                    if (clickListener != null){
                        clickListener.onClick(viewHolder.button);
                    }
                    dismissAllowingStateLoss();
                }
            });
            viewHolder.button.setText(btnText);
            viewHolder.button.setTextColor(btnTextColor);
            viewHolder.button.getDelegate().setBackgroundColor(btnColor);
        }

        @Override
        public int getItemCount() {
            return buttons.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }
    }


}
