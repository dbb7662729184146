/*
 * Shows squad members in a RecyclerView built from custom_squad_layout. Binding copies the jersey
 * number, name and position into text views. It loads the player's picture with Glide into a
 * circular image, using the launcher icon as a placeholder and caching everything on disk. It also
 * sets a card click that opens that player's profile.
 */
package com.dramenex.manchesterunitedfansclub.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.dramenex.manchesterunitedfansclub.Model.SquadModel;
import com.dramenex.manchesterunitedfansclub.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

@Keep
public class SquadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;

    /**
     * Entries are stored as Object and cast to SquadModel on bind, so the list must hold only
     * SquadModel items.
     */
    List<Object> squadList;

    StorageReference mStorage;

    public SquadAdapter(Context mContext, List<Object> squadList) {
        this.mContext = mContext;
        this.squadList = squadList;
    }

    @Override
    public int getItemCount() {
        return squadList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SquadViewHolder squadViewHolder = (SquadViewHolder) holder;

        SquadModel model = (SquadModel) squadList.get(position);

        squadViewHolder.jersey_number.setText(model.getPlayerJerseyNo());
        squadViewHolder.player_name.setText(model.getPlayerName());
        squadViewHolder.player_position.setText(model.getPlayerPosition());

        // Glide is given the application context, so the request follows the application's
        // lifecycle rather than the hosting activity's.
        RequestBuilder<Drawable> imgRequest = Glide.with(mContext.getApplicationContext())
                .load(model.getPlayerProfilePic());

        // DiskCacheStrategy.ALL caches both the fetched and the transformed image, and dontAnimate
        // drops the transition when the picture appears.
        imgRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        imgRequest.dontAnimate();
        imgRequest.placeholder(R.mipmap.ic_launcher);
        // Glide's into clears any earlier request on the same view, so a recycled row does not end
        // up with the previous player's picture.
        imgRequest.into(squadViewHolder.player_image);

        // A fresh listener is made on every bind, so the click carries this row's model and not
        // the one a reused holder showed before.
        squadViewHolder.player_card.setOnClickListener(new SquadItemClickListener(this, model));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        mStorage = FirebaseStorage.getInstance().getReference();

        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_squad_layout, parent, false);

        return new SquadViewHolder(view);
    }

    @Keep
    public class SquadViewHolder extends RecyclerView.ViewHolder {

        TextView jersey_number, player_name, player_position;
        CircleImageView player_image;
        CardView player_card;

        SquadViewHolder(View view) {

            super(view);

            jersey_number = view.findViewById(R.id.player_jersey_no);
            player_name = view.findViewById(R.id.tv_player_name);
            player_position = view.findViewById(R.id.player_position);
            player_image = view.findViewById(R.id.player_profile_pic);
            player_card = view.findViewById(R.id.player_card);


        }
    }
}
