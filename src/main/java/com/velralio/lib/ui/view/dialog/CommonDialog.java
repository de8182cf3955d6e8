/*
 * Builds a centered card in code: an optional title, a message that fills the spare height, and a
 * row of equal-width buttons. createContentView reads title, message, buttonTexts and
 * buttonListeners when it runs, so they must be set before it is called. Each button comes from
 * createButton, which dismisses the dialog before forwarding the click. The card and the buttons
 * share the same rounded white background helper.
 */
package com.velralio.lib.ui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.te.proxy.R;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.base.utils.DensityUtil;
import com.velralio.lib.ui.view.base.ElongBaseDialog;

/**
 * 支持简单的居中标题（可选）
 * 消息主题
 * 多个按钮（动态的添加按钮）
 * 
 */

public class CommonDialog extends ElongBaseDialog {
   private String title;
   private String message;
   private TextView messageView;
   // 按钮的字符串
   private String[] buttonTexts;
   // 按钮的点击事件
   private View.OnClickListener[] buttonListeners;

   private Button createButton(String text, final View.OnClickListener clickListener) {
      Button button = new Button(getContext());
      button.setBackgroundDrawable(createRoundedDrawable(5));
      // Zero width with weight 1 splits the row equally, so three buttons each get a third.
      button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
      button.setText(text);
      button.setGravity(Gravity.CENTER);
      button.setTextColor(getContext().getResources().getColor(R.color.black));
      // Dismiss runs before the caller's listener, and a null listener leaves the button only
      // dismissing.
      button.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            // 点击之后dismiss
            dismiss();
            if (clickListener != null) {
               clickListener.onClick(v);
            }
         }
      });
      return button;
   }

   // ShapeDrawable
   protected Drawable createRoundedDrawable(int radius) {
      // Converts the dp radius to pixels with DensityUtil; the same value fills all eight entries,
      // an x and a y radius for each corner.
      radius = DensityUtil.dipToPx(getContext(), radius);
      // 构造一个默认的圆角矩形
      float[] outerR = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
      ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(outerR, null, null));// outerR外圆角矩阵，new
                                                                                             // RectF(),内矩阵(值为0时,可以实现空心框),new
                                                                                             // float
                                                                                             // [](内矩阵时的圆角矩阵)
      shapeDrawable.getPaint().setColor(Color.WHITE);// 内部填充颜色
      shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
      return shapeDrawable;
   }

   @Override
   protected View createContentView(Context context) {
      RelativeLayout container = new RelativeLayout(context);

      int screenWidth = DensityUtil.getScreenWidth(context);
      // Landscape (width greater than height) uses half the screen width, portrait 65 percent. A
      // 1080 by 1920 px screen gives 702 px, and a 1920 by 1080 px screen gives 960 px.
      int dialogWidth = (screenWidth > DensityUtil.getScreenHeight(context)) ? (int) (0.5 * screenWidth) : (int) (0.65 * screenWidth);

      LinearLayout mainContainer = new LinearLayout(context);
      mainContainer.setBackgroundDrawable(createRoundedDrawable(12));
      mainContainer.setOrientation(LinearLayout.VERTICAL);
      mainContainer.setPadding(0, DensityUtil.dipToPx(context, 10), 0, 0);

      // 标题 可选的
      if (!TextUtils.isEmpty(title)) {
         // The title is added only for a non-empty string; otherwise the message sits directly
         // under the 10 dp top padding.
         TextView titleView = new TextView(context);
         titleView.setText(title);
         titleView.setTextSize(18);
         titleView.setTextColor(context.getResources().getColor(R.color.color_333333));
         titleView.setGravity(Gravity.CENTER);
         mainContainer.addView(titleView);
      }

      messageView = new TextView(context);
      messageView.setText(message);
      messageView.setTextColor(context.getResources().getColor(R.color.color_333333));
      messageView.setPadding(0, DensityUtil.dipToPx(context, 10), 0, 0);
      // 这里的Height必须设置为0
      messageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
      messageView.setGravity(Gravity.CENTER);
      // This call replaces the padding set above, so the message ends with 30 dp sides and 15 dp
      // top and bottom.
      messageView.setPadding(DensityUtil.dipToPx(context, 30), DensityUtil.dipToPx(context, 15), DensityUtil.dipToPx(context, 30), DensityUtil.dipToPx(context, 15));
      mainContainer.addView(messageView);

      // 按钮
      if (buttonTexts != null) {
         // With null buttonTexts no divider or row is added; an empty array still adds the divider
         // and an empty 40 dp row.
         View divider = new View(context);
         divider.setBackgroundColor(context.getResources().getColor(R.color.divider));
         divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
         mainContainer.addView(divider);

         LinearLayout buttonContainer = new LinearLayout(context);

         buttonContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 40)));

         buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
         for (int i = 0; i < buttonTexts.length; i++) {
            View.OnClickListener listener = null;
            // Listeners are used only when the two array lengths match. Three texts with two
            // listeners gives three dismiss-only buttons.
            if (buttonListeners != null && buttonListeners.length == buttonTexts.length) {
               listener = buttonListeners[i];
            }
            Button button = createButton(buttonTexts[i], listener);
            if (button != null) {
               // A one-pixel vertical divider precedes each button after the first, so n buttons
               // get n minus 1 dividers.
               if (i > 0) {
                  View buttonDivider = new View(context);
                  buttonDivider.setBackgroundColor(context.getResources().getColor(R.color.divider));
                  buttonDivider.setLayoutParams(new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
                  buttonContainer.addView(buttonDivider);
               }
               buttonContainer.addView(button);
            }
         }
         mainContainer.addView(buttonContainer);
      }

      // The card keeps the computed width and wraps its height, centered inside the returned
      // RelativeLayout.
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dialogWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
      container.addView(mainContainer, params);

      return container;
   }

}
