/*
 * Binds LearnItem rows to list item views through a recycled holder, showing the phrase as the
 * title and the category name padded by two spaces on each side. Each bind plays a slide animation
 * chosen by comparing the position with the one bound before it. It then sets an icon decoded from
 * assets/list/<categoryName>.png, or from a bundled mipmap if that asset cannot be opened, wrapped
 * in BitmapShaderDrawable.
 */
package app.learning;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvetor.apprendrelefrancaisrapidement.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class LearnAdapter extends ArrayAdapter<LearnItem>
{
    int layoutResource;
    Context context;
    private int lastPosition = -1;
    ArrayList<LearnItem> items = new ArrayList<LearnItem>();
    /**
     * Reassigned on every bind, so it refers only to the icon of the last bound row; each
     * ImageView holds its own instance.
     */
    private BitmapShaderDrawable drawable;


    public LearnAdapter(Context context, int layoutResource, ArrayList<LearnItem> items) {
        super(context, layoutResource, items);
        this.layoutResource = layoutResource;
        this.context = context;
        this.items = items;
    }


        @Override
        public View getView(int position, View view, ViewGroup parent) {

            View v = view;
            LearnViewHolder holder;


            if (view == null) {
                // Requires an Activity context; the cast fails for any other Context.
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                v = inflater.inflate(layoutResource, parent, false);

                holder = new LearnViewHolder();
                holder.icon = v.findViewById(R.id.imgIcon);


                holder.title = v.findViewById(R.id.txtlearn);
                holder.category = v.findViewById(R.id.txtCategory);
                // The typeface and text sizes are applied only at inflation; recycled rows keep
                // them, so they need not be set again on each bind.
                Typeface learn_Light = Typeface.createFromAsset(context.getAssets(),
                        "fonts/learn-Light.ttf");

                holder.title.setTypeface(learn_Light);
                holder.title.setTextSize(16);
                holder.category.setTypeface(learn_Light);
                holder.category.setTextSize(14);
                v.setTag(holder);
            } else {
                holder = (LearnViewHolder) view.getTag();
            }

            // Load animation
            Animation animation = AnimationUtils.loadAnimation(getContext(), (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            v.startAnimation(animation);
            // For example, binding position 8 after 7 uses up_from_bottom, and scrolling back to 6
            // then uses down_from_top.
            lastPosition = position;

            LearnItem dp = items.get(position);
            // The phrase is used as the row title.
            holder.title.setText(dp.getPhrase());
            // place 2 spaces before and after category name
            holder.category.setText("  " + dp.getCategoryName() + "  ");

            InputStream is = null;
            boolean fromAsset = false;
            try {
                is = context.getAssets().open("list/" + dp.getCategoryName() + ".png");
                fromAsset = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached only after open succeeded, so the stream is non-null here and is closed once
            // it has been decoded.
            if (fromAsset) {
                drawable = new BitmapShaderDrawable(BitmapFactory.decodeStream(is));
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                drawable = new BitmapShaderDrawable(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.author));
            }


            holder.icon.setImageDrawable(drawable);


            return v;

        }

        /**
         * Holds the cached child views of one row; it is stored in the row's tag so that recycled
         * rows skip findViewById.
         */
        static class LearnViewHolder {
            TextView title;
            TextView category;
            ImageView icon;
        }
    }
