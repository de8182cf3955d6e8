/*
 * Presents a bottom panel for choosing how many adults and children will stay and each child's age
 * from 1 to 17. The constructor does all the wiring. It copies the incoming ages into
 * tempchildrenAges, builds one age row per child through getAgesView, and hooks plus and minus
 * buttons that keep the counts, rows, labels and enabled or disabled icons in step. Confirm passes
 * the adult count and the working age list to the SelectAdultCallBack. show slides the panel up,
 * and the back key, cancel, a panel tap and confirm all slide it down before dismissing.
 */
package com.velralio.hotel.dialogutil;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.utils.HotelProjecMarktTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择住客人数、年龄的弹框
 */
public class SelectAdultAndChildrenDialog extends BaseDialog
{

    /**
     * Holds one inflated age row per child, in the same order as tempchildrenAges. The reduce
     * button removes from the end of both.
     */
    LinearLayout children_layout;


    SelectAdultCallBack selectAdultCallBack;

    /**
     * Keeps the caller's list as passed in. The dialog edits tempchildrenAges instead and never
     * writes here.
     */
    List<Integer> childrenAges = new ArrayList<>();

    /**
     * Working copy of the child ages, with one entry per row in children_layout. Its size is the
     * child count, which the buttons keep between 0 and 3, and this list is handed to the callback
     * on confirm.
     */
    List<Integer> tempchildrenAges = new ArrayList<>();

    /**
     * Adult count, which the buttons below move between 1 and 3.
     */
    int adult;
    TextView children_num;

    View rootView;

    private Context mcontext;


    public SelectAdultAndChildrenDialog(Context context, int adult, List<Integer> childrenAgeList, SelectAdultCallBack listener)
    {
        super(context);
        this.mcontext = context;

        this.childrenAges = childrenAgeList;

        // Copies the ages so rows can be added, removed and re-aged without changing the caller's
        // list; confirm hands over this copy instead.
        tempchildrenAges.addAll(childrenAgeList);

        this.adult = adult;

        // Clamps both the parameter and the field to at least 1, because the initial label and
        // reduce icon below read the parameter, not the field. For example, 0 becomes 1 and the
        // reduce button starts disabled.
        if (this.adult < 1)
        {
            adult = 1;
            this.adult = 1;
        }

        rootView = findViewById(R.id.rootView);

        ViewGroup.LayoutParams params = rootView.getLayoutParams();

        // Sets the panel to 80% of the height returned by windowHeight: 2000 px becomes 1600 px,
        // and the int cast drops any fraction.
        params.height = (int) (windowHeight(context) * 0.8);

        rootView.setLayoutParams(params);

        //点击空白区域取消弹窗
        rootView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Closes through the slide-down animation rather than dismissing at once.
                dissWindowAnim(mcontext);
            }
        });


        children_layout = findViewById(R.id.children_layout);

        //儿童数量加
        ImageView add_children = findViewById(R.id.add_children);
        //儿童数量减
        ImageView reduce_children = findViewById(R.id.reduce_children);

        //成人数量
        TextView adult_num = findViewById(R.id.adult_num);
        adult_num.setText(adult + "");

        //成人数量 加 按钮
        ImageView add_adult = findViewById(R.id.add_adult);
        //成人数量 减 按钮
        ImageView reduce_adult = findViewById(R.id.reduce_adult);

        if (adult == 1)
        {
            reduce_adult.setImageResource(R.drawable.ih_hotel_select_adult_reduce_disable);
        } else
        {
            reduce_adult.setImageResource(R.drawable.ih_hotel_select_adult_reduce);
        }
        add_adult.setImageResource(R.drawable.ih_hotel_select_adult_add);


        //成人数量 加
        add_adult.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Three is the adult ceiling, so at 3 the tap only greys out the add icon and
                // records nothing. Otherwise the count rises, for example from 2 to 3, and
                // reaching 3 disables add in the same tap.
                if (SelectAdultAndChildrenDialog.this.adult >= 3)
                {
                    add_adult.setImageResource(R.drawable.ih_hotel_select_adult_add_disable);
                } else
                {
                    SelectAdultAndChildrenDialog.this.adult++;

                    HotelProjecMarktTools.recordClickEvent(context, "hotelDetailPage", "adult-add");

                    adult_num.setText(SelectAdultAndChildrenDialog.this.adult + "");

                    if (SelectAdultAndChildrenDialog.this.adult >= 3)
                    {
                        add_adult.setImageResource(R.drawable.ih_hotel_select_adult_add_disable);
                    }
                }

                // After any add tap the count is above 1, so the reduce icon is shown as enabled.
                if (SelectAdultAndChildrenDialog.this.adult > 1)
                {
                    reduce_adult.setImageResource(R.drawable.ih_hotel_select_adult_reduce);
                }

            }
        });
        // 成人数量 减
        reduce_adult.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // One is the floor, so at 1 the tap only keeps the reduce icon disabled. Going
                // from 2 to 1 disables it in the same tap.
                if (SelectAdultAndChildrenDialog.this.adult > 1)
                {
                    SelectAdultAndChildrenDialog.this.adult--;
                    HotelProjecMarktTools.recordClickEvent(context, "hotelDetailPage", "adult-reduce");
                    adult_num.setText(SelectAdultAndChildrenDialog.this.adult + "");
                    if (SelectAdultAndChildrenDialog.this.adult == 1)
                    {
                        reduce_adult.setImageResource(R.drawable.ih_hotel_select_adult_reduce_disable);
                    }
                } else
                {
                    reduce_adult.setImageResource(R.drawable.ih_hotel_select_adult_reduce_disable);
                }
                // Re-enables the add icon whenever the count is below 3 after the tap.
                if (SelectAdultAndChildrenDialog.this.adult < 3)
                {
                    add_adult.setImageResource(R.drawable.ih_hotel_select_adult_add);
                }
            }
        });

        //初始化儿童数量和年龄
        children_num = findViewById(R.id.children_num);
        children_num.setText(tempchildrenAges.size() + "");

        //儿童数量为0时，不允许减少数量

        if (tempchildrenAges.size() == 0)
        {
            reduce_children.setImageResource(R.drawable.ih_hotel_select_adult_reduce_disable);
        } else
        {
            reduce_children.setImageResource(R.drawable.ih_hotel_select_adult_reduce);
        }
        // Rebuilds one row per existing age. getAgesView writes each age back to its own index, so
        // the list keeps its size.
        if (tempchildrenAges.size() > 0)
        {
            //初始已经存在几个儿童

            for (int i = 0; i < tempchildrenAges.size(); i++)
            {
                View childrenView = getAgesView(context, i, tempchildrenAges.get(i));
                children_layout.addView(childrenView);
            }

        }
        //儿童数量 减
        reduce_children.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // With no children there is nothing to remove, and the add icon is left as it is.
                if (tempchildrenAges.size() == 0)
                {
                    return;
                }
                //点击移除一个儿童
                int count = children_layout.getChildCount() - 1;
                // Removes the last row and the last age together, so index i of tempchildrenAges
                // keeps matching the i-th row.
                if (count >= 0)
                {
                    children_layout.removeViewAt(count);
                    tempchildrenAges.remove(tempchildrenAges.size() - 1);
                    if (tempchildrenAges.size() == 0)
                    {
                        reduce_children.setImageResource(R.drawable.ih_hotel_select_adult_reduce_disable);
                    } else
                    {
                        reduce_children.setImageResource(R.drawable.ih_hotel_select_adult_reduce);
                    }
                    children_num.setText(tempchildrenAges.size() + "");
                    HotelProjecMarktTools.recordClickEvent(context, "hotelDetailPage", "child-reduce");
                }
                // Below the ceiling of three, the add icon is shown as enabled again.
                if (tempchildrenAges.size() < 3)
                {
                    add_children.setImageResource(R.drawable.ih_hotel_select_adult_add);
                }

            }
        });
        // The add icon starts disabled only when exactly three children are already set.
        if (tempchildrenAges.size() == 3)
        {
            add_children.setImageResource(R.drawable.ih_hotel_select_adult_add_disable);
        } else
        {
            add_children.setImageResource(R.drawable.ih_hotel_select_adult_add);
        }
        //儿童数量 加
        add_children.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Three children is the ceiling, so further taps do nothing.
                if (tempchildrenAges.size() >= 3)
                {
                    return;
                }
                // Builds the new row at index size() with default age 1. getAgesView calls
                // setChildrenAges, which appends because that index is past the end, so the list
                // grows by one before the count label below is read. For example, with 2 children
                // the new row is the third and the size becomes 3.
                View childrenView = getAgesView(context, tempchildrenAges.size(), 1);
                children_layout.addView(childrenView);

                HotelProjecMarktTools.recordClickEvent(context, "hotelDetailPage", "child-add");


                children_num.setText(tempchildrenAges.size() + "");

                if (tempchildrenAges.size() == 3)
                {
                    add_children.setImageResource(R.drawable.ih_hotel_select_adult_add_disable);
                } else
                {
                    add_children.setImageResource(R.drawable.ih_hotel_select_adult_add);
                }

                if (tempchildrenAges.size() > 0)
                {
                    reduce_children.setImageResource(R.drawable.ih_hotel_select_adult_reduce);
                }
            }
        });

        //取消按钮
        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Closes at once, with no animation and no callback, so the caller's values stay
                // as they were.
                dismiss();

                HotelProjecMarktTools.recordClickEvent(context, "hotelDetailPage", "cancel");
            }
        });
        //确定按钮
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    // Passes the adult count and the working list itself, not a copy.
                    listener.callBack(SelectAdultAndChildrenDialog.this.adult, tempchildrenAges);
                }

                HotelProjecMarktTools.recordClickEvent(context, "hotelDetailPage", "confirm");


                // Dismissal waits for the slide-down animation to end.
                dissWindowAnim(context);

            }
        });

        // Cancel events also close through the slide-down animation.
        setOnCancelListener(new OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                dissWindowAnim(mcontext);
            }
        });

        setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // Consumes the back key so it closes through the animation instead of the default
                // cancel. Other keys are left to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    dissWindowAnim(mcontext);
                    return true;
                } else
                {
                    return false;
                }
            }
        });

    }

    @Override
    public void show()
    {
        super.show();
        // Starts the slide-up animation on the panel once the dialog is showing.
        showWindowAnim(mcontext);
    }


    private void showWindowAnim(Context mContext)
    {

        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.ih_slide_up_in);

        rootView.startAnimation(anim);
    }

    /**
     * Plays the slide-down animation on the panel and calls dismiss only in onAnimationEnd, so the
     * panel stays visible while it slides out.
     */
    private void dissWindowAnim(final Context mContext)
    {
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.ih_slide_down_out);
        rootView.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
    }

    /**
     * Replaces the age at position when that index exists and appends otherwise. With 2 ages,
     * position 1 overwrites the second and position 2 adds a third. A position beyond size() still
     * appends at the end.
     */
    private void setChildrenAges(int position, int value)
    {
        if (tempchildrenAges.size() > position)
        {
            tempchildrenAges.set(position, value);
        } else
        {
            tempchildrenAges.add(value);
        }

    }


    /**
     * Receives the chosen adult count and child ages when the confirm button is tapped.
     */
    public interface SelectAdultCallBack
    {

        void callBack(int adult, List<Integer> childrenAges);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.ih_select_adult_dialog;
    }


    /**
     * Builds one child row: a header with the 1-based child number and the current age label, plus
     * a five-column age grid that the header toggles open and shut. selectedIndex is an age from 1
     * to 17, and the row also records it into tempchildrenAges at position.
     */
    private View getAgesView(Context context, int position, int selectedIndex)
    {

        // One-element arrays let the click and age callbacks change this row's expanded flag and
        // age, because anonymous classes can only capture effectively final locals.
        final boolean[] isExpand = {false};

        final int[] ageIndex = {selectedIndex};

        View view = LayoutInflater.from(context).inflate(R.layout.ih_select_adult_children_layout, null);
        //第几位儿童
        TextView child_position_num = view.findViewById(R.id.child_position_num);
        child_position_num.setText("第" + (position + 1) + "位儿童");

        RecyclerView age_recyclerView = view.findViewById(R.id.age_recyclerView);

        View child_num_layout = view.findViewById(R.id.child_num_layout);

        final TextView age_text = view.findViewById(R.id.age_text);

        child_num_layout.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Each tap flips the flag, shows or hides the grid and swaps the arrow icon.
                // setBounds is needed because setCompoundDrawables expects drawables that already
                // have bounds.
                isExpand[0] = !isExpand[0];
                Drawable ageDrawable;
                if (isExpand[0])
                {
                    ageDrawable = context.getResources().getDrawable(R.drawable.ih_children_age_up);
                    age_recyclerView.setVisibility(View.VISIBLE);
                } else
                {
                    age_recyclerView.setVisibility(View.GONE);
                    ageDrawable = context.getResources().getDrawable(R.drawable.ih_children_age_down);
                }
                ageDrawable.setBounds(0, 0, ageDrawable.getMinimumWidth(), ageDrawable.getMinimumHeight());
                age_text.setCompoundDrawables(null, null, ageDrawable, null);
            }
        });

        // Rows start collapsed, since isExpand is still false here.
        if (isExpand[0])
        {
            age_recyclerView.setVisibility(View.VISIBLE);
        } else
        {
            age_recyclerView.setVisibility(View.GONE);
        }

        SelectChildrenAgeAdapter childrenAgeAdapter = new SelectChildrenAgeAdapter();

        age_recyclerView.setLayoutManager(new GridLayoutManager(context, 5));

        // Adds 8 px on every side of each age cell, so cells sit 16 px apart.
        age_recyclerView.addItemDecoration(new ItemDecoration(8));

        List<AgeModel> ages = getAges(ageIndex[0]);

        childrenAgeAdapter.setAges(ages);

        // The grid holds ages 1 to 17 at indices 0 to 16, so age a sits at index a - 1 and age 1
        // gives the under-one label. A value outside 1 to 17 throws here.
        String ageStr = ages.get(ageIndex[0] - 1).label;

        age_text.setText(ageStr);

        // For an existing row this rewrites the same age in place. For a new row at the end it
        // appends, and that is what grows the child count.
        setChildrenAges(position, selectedIndex);

        childrenAgeAdapter.setAgeCallBack(new SelectAgeCallBack()
        {
            @Override
            public void selectedAge(AgeModel model)
            {
                age_text.setText(model.label);

                // model.age is the age itself, and the grid lists ages starting at 1.
                ageIndex[0] = model.age;

                HotelProjecMarktTools.recordClickEvent(context, "hotelDetailPage", "childage");
                // Stores the picked age at this row's index. When the adapter resets a deselected
                // cell, the age stored is 1.
                setChildrenAges(position, model.age);
            }
        });

        age_recyclerView.setAdapter(childrenAgeAdapter);


        return view;
    }

    /**
     * Returns a fresh list of 17 models for ages 1 to 17, labelling age 1 as under one year. Only
     * the model equal to age is marked selected, and if age is outside that range none is.
     */
    private List<AgeModel> getAges(int age)
    {
        List<AgeModel> ages = new ArrayList<>();

        for (int i = 1; i < 18; i++)
        {
            AgeModel ageModel = new AgeModel();
            ageModel.age = i;

            if (i == 1)
            {
                ageModel.label = "<1岁";
            } else
            {
                ageModel.label = i + "岁";
            }
            if (age == i)
            {
                ageModel.selected = true;
            } else
            {

                ageModel.selected = false;
            }

            ages.add(ageModel);
        }
        return ages;
    }
}
