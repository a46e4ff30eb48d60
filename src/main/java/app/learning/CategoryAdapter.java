/*
 * Binds Category rows to list item views and reuses each row's view through a holder stored in its
 * tag. On every bind it plays a slide animation whose direction depends on whether the list moved
 * down or up, and it sets the name. It loads the icon from assets/list/<fileName>.png and falls
 * back to a bundled mipmap when that asset cannot be opened. The icon is wrapped in
 * BitmapShaderDrawable.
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

public class CategoryAdapter extends ArrayAdapter<Category> {
    int layoutResource;
    Context context;
    ArrayList<Category> items = new ArrayList<Category>();
    private int lastPosition = -1;

    private BitmapShaderDrawable drawable;

    public CategoryAdapter(Context context, int layoutResource, ArrayList<Category> items) {
        super(context, layoutResource, items);
        this.layoutResource = layoutResource;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View v = view;
        CategoryViewHolder holder;

        if (view == null) {
            // The cast requires the adapter to be built with an Activity context; any other
            // Context throws ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            v = inflater.inflate(layoutResource, parent, false);

            holder = new CategoryViewHolder();
            holder.title = v.findViewById(R.id.CatName);
            holder.icon = v.findViewById(R.id.imgCat);



            // The font is loaded only when a new row view is inflated; recycled views keep the
            // typeface set here.
            Typeface learn_Light = Typeface.createFromAsset(context.getAssets(),
                    "fonts/learn-Light.ttf");

            holder.title.setTypeface(learn_Light);
            v.setTag(holder);
        } else {
            holder = (CategoryViewHolder) view.getTag();
        }

        // Load animation
        Animation animation = AnimationUtils.loadAnimation(getContext(), (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
        v.startAnimation(animation);
        // lastPosition tracks the last bound row: binding row 5 after row 4 picks up_from_bottom,
        // while binding row 3 after row 4 picks down_from_top.
        lastPosition = position;

        Category dp = items.get(position);
        holder.title.setText(dp.getName());

        InputStream is = null;
        boolean fromAsset = false;
        try {
            is = context.getAssets().open("list/" + dp.getFileName() + ".png");
            fromAsset = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // fromAsset becomes true only after open succeeds, so the stream is non-null in this
        // branch and is closed once decoded.
        if (fromAsset) {
            drawable = new BitmapShaderDrawable(BitmapFactory.decodeStream(is));
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            drawable = new BitmapShaderDrawable(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.uncategorized));
        }


        holder.icon.setImageDrawable(drawable);

        return v;

    }

    static class CategoryViewHolder {
        TextView title;
        ImageView icon;
    }
}
