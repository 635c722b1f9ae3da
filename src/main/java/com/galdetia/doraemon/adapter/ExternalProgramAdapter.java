/*
 * Binds a list of links to rows that each show an icon and a name. A tap hands the link's URL to
 * the system as a view intent, so another app shows it. Each link's Type decides which icon
 * IconResolver draws for it.
 */
package com.galdetia.doraemon.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.doraemon.util.IconResolver;
import com.repaas.fitness.beliefit.R;

import java.util.List;

/**
 * A store's links (social pages and website) as icons; a tap opens the link.
 */
public class ExternalProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One link: its kind, a label shown under the icon, and the URL opened on tap.
     */
    public static class ExternalProgram {
        public enum Type {
            FACEBOOK(IconResolver.IconType.ico_fb_home),
            YOUTUBE(IconResolver.IconType.ico_yt_home),
            IG(IconResolver.IconType.ico_ig_home),
            LINE(IconResolver.IconType.ico_line_home),
            /**
             * Website links have no brand icon and use the default image.
             */
            BROWSER(IconResolver.IconType.img_default);

            final IconResolver.IconType icon;

            Type(IconResolver.IconType icon) {
                this.icon = icon;
            }
        }

        final Type type;
        final String name;
        final String url;

        public ExternalProgram(Type type, String url) {
            // Links made without a name show an empty label.
            this(type, "", url);
        }

        public ExternalProgram(Type type, String name, String url) {
            this.type = type;
            this.name = name;
            this.url = url;
        }
    }

    private List<ExternalProgram> items;

    /**
     * The fragment manager of the hosting screen; links open outside the app, so no dialog of its
     * own is needed.
     */
    public ExternalProgramAdapter(FragmentManager fragmentManager, List<ExternalProgram> items) {
        this.items = items;
    }

    /**
     * Replaces the whole list and redraws every row. The given list object is stored as it is.
     */
    public void setItems(List<ExternalProgram> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // items must not be null: a null list passed to the constructor or to setItems throws
        // here.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_external_program, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ExternalProgram item = items.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.img_external_icon)).setImageResource(IconResolver.getIconResource(item.type.icon));
        ((TextView) holder.itemView.findViewById(R.id.txt_external_name)).setText(item.name);
        // Each tap parses the stored URL and starts ACTION_VIEW from the row's context, so the
        // system chooses the app that opens it.
        holder.itemView.setOnClickListener(v ->
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url))));
    }
}
