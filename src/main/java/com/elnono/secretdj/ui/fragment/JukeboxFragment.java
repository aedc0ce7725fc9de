/*
 * Shows the venue's jukeboxes as a list of titled image rows and opens a song list for the row the
 * user taps. onCreateView takes the API client, venue and decorator from the hosting activity,
 * builds the adapter and shows progress. Each onResume then requests the venue's music digest,
 * keeps only the items of matching sections, hands them to the adapter and hides progress. A row
 * tap travels from ViewHolder through the JukeboxAdapterCallback field back to showSongList, which
 * swaps in SongListFragment on the back stack. The ImageBinder made for each view is closed in
 * onDestroyView.
 */
package com.elnono.secretdj.ui.fragment;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnono.secretdj.R;
import com.elnono.secretdj.api.SecretDj;
import com.elnono.secretdj.api.VenueInfo;
import com.elnono.secretdj.api.model.common.ItemsItem;
import com.elnono.secretdj.api.model.common.SectionsItem;
import com.elnono.secretdj.api.model.musicdigest.MusicDigestResponse;
import com.elnono.secretdj.ui.ImageBinder;
import com.elnono.secretdj.ui.SecretDjUriResolver;
import com.elnono.secretdj.ui.UIDecorator;
import com.elnono.secretdj.ui.UIProgress;
import com.elnono.secretdj.ui.UserState;
import com.elnono.secretdj.ui.custom_views.RoundedFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class JukeboxFragment extends Fragment {
    public static final String TAG = "JukeboxFragment";
    private final SecretDjUriResolver secretDjUriResolver = new SecretDjUriResolver();
    /**
     * A method reference bound to this fragment, so every row click lands in showSongList while
     * the adapter only holds a plain callback and no reference to the fragment.
     */
    private final JukeboxAdapterCallback jukeboxAdapterCallback = this::showSongList;
    private SecretDj secretDj;
    private Adapter adapter;
    private UIProgress uiProgress;
    /**
     * Created anew in each onCreateView from the current SecretDj and closed in onDestroyView, so
     * it lives exactly as long as the view.
     */
    private ImageBinder imageBinder;
    private VenueInfo venueInfo;

    // Collects the items of the sections that hold jukeboxes.
    private List<ItemsItem> filterMatchingJukeboxes(MusicDigestResponse musicDigestResponse) {
        List<ItemsItem> jukeBoxes = new ArrayList<>();
        // A null body or a null section list yields an empty list instead of an exception, and the
        // adapter then shows no rows.
        boolean hasJukeBoxes = musicDigestResponse != null && musicDigestResponse.sections != null;
        if (hasJukeBoxes) {
            for (SectionsItem sectionsItem : musicDigestResponse.sections) {
                // A section qualifies only when both tests hold: its itemTypeId equals 64 * 1024 *
                // 1024 (67108864) and its templates contain 602. A section with that type id but
                // templates [601] contributes nothing.
                boolean filter = sectionsItem.itemTypeId == 64 * 1024 * 1024 && sectionsItem.templates.contains(602);
                if (filter) {
                    // Items of all qualifying sections are joined in section order, so two
                    // matching sections of three items each give six rows.
                    jukeBoxes.addAll(sectionsItem.items);
                }
            }
        }
        return jukeBoxes;
    }

    public static JukeboxFragment newInstance() {
        return new JukeboxFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_jukeboxes, container, false);
        RecyclerView jukeBoxList = root.findViewById(R.id.jukeboxRv);
        jukeBoxList.setNestedScrollingEnabled(false);
        // The hosting activity must implement UserState and, below, UIProgress; the casts throw
        // ClassCastException otherwise.
        UserState userState = (UserState) requireActivity();
        secretDj = userState.getSecretDj();
        venueInfo = userState.getVenueInfo();
        UIDecorator uiDecorator = userState.getUiDecorator();
        imageBinder = new ImageBinder(secretDj);
        uiDecorator.decorateTitle(root.findViewById(R.id.title));
        // The same uiDecorator and imageBinder instances are shared by every row that the adapter
        // binds.
        adapter = new Adapter(getLayoutInflater(), secretDjUriResolver, imageBinder, jukeboxAdapterCallback, uiDecorator);
        jukeBoxList.setAdapter(adapter);
        uiProgress = (UIProgress) requireActivity();
        // Progress stays visible until the digest request started in onResume either answers or
        // fails.
        uiProgress.showProgress();
        root.findViewById(R.id.backBtn).setOnClickListener(this::onBackClicked);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        imageBinder.close();
    }

    private void showSongList(ItemsItem itemsItem) {
        Fragment fragment = SongListFragment.newInstance(itemsItem);
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment, SongListFragment.TAG);
        // Because the transaction is added to the back stack, pressing back pops the song list and
        // returns here, which runs onResume again and reloads the digest.
        transaction.addToBackStack(SongListFragment.TAG);
        transaction.commit();
    }

    private void onBackClicked(View view) {
        // Going through the dispatcher makes this button act like the system back key, including
        // any registered back callbacks and the back stack.
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    /** Entry points for FragmentClickListener and FragmentCallbackBridge, which cannot reach the private methods. */
    public static void onBackClicked(JukeboxFragment fragment, View view) {
        fragment.onBackClicked(view);
    }

    public static void showSongList(JukeboxFragment fragment, ItemsItem itemsItem) {
        fragment.showSongList(itemsItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so the list is fetched again each time
        // the screen returns. Without venue info the activity is closed instead.
        if (venueInfo != null) {
            secretDj.musicDigest(venueInfo.getVenueId(), "", new Callback<MusicDigestResponse>() {
                @Override
                public void onResponse(Call<MusicDigestResponse> call, Response<MusicDigestResponse> rw) {
                    MusicDigestResponse musicDigestResponse = rw.body();
                    // A body that reports success false shows its message and closes the activity.
                    // The getActivity check covers a reply that arrives after the fragment has
                    // left its activity.
                    if (musicDigestResponse != null && !musicDigestResponse.success && getActivity() != null) {
                        Toast.makeText(getActivity(), musicDigestResponse.message, Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    }
                    // This runs for every reply, including a null body, in which case the filter
                    // returns an empty list and the adapter is cleared.
                    adapter.initialDataSet(filterMatchingJukeboxes(musicDigestResponse));
                    uiProgress.hideProgress();
                }

                @Override
                public void onFailure(Call<MusicDigestResponse> call, Throwable t) {
                    // Progress is hidden before the toast, so it is removed even when no activity
                    // is attached to show the message.
                    uiProgress.hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Could not load jukeboxes", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), "Venue info missing", Toast.LENGTH_LONG).show();
            requireActivity().finish();
        }
    }

    /**
     * A single-method interface, so a method reference or lambda can stand in for it, as the
     * jukeboxAdapterCallback field does.
     */
    public interface JukeboxAdapterCallback {
        void onJukeboxClick(ItemsItem itemsItem);
    }

    public static class Adapter extends RecyclerView.Adapter<ViewHolder> {
        private final List<ItemsItem> items = new ArrayList<>();
        private final LayoutInflater layoutInflater;
        private final SecretDjUriResolver secretDjUriResolver;
        private final ImageBinder imageBinder;
        private final JukeboxAdapterCallback openSongListScreen;
        private final UIDecorator uiDecorator;

        public Adapter(LayoutInflater layoutInflater, SecretDjUriResolver secretDjUriResolver, ImageBinder imageBinder, JukeboxAdapterCallback openSongListScreen, UIDecorator uiDecorator) {
            this.layoutInflater = layoutInflater;
            this.secretDjUriResolver = secretDjUriResolver;
            this.imageBinder = imageBinder;
            this.openSongListScreen = openSongListScreen;
            this.uiDecorator = uiDecorator;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rowView = layoutInflater.inflate(R.layout.inc_jukebox_row, parent, false);
            return new ViewHolder(rowView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ItemsItem data = items.get(position);
            // Each bind passes the shared helpers into the holder, so rows keep no reference to
            // the adapter.
            holder.bind(data, secretDjUriResolver, imageBinder, openSongListScreen, uiDecorator);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Clears and then copies, so the adapter keeps its own list and later changes to the
         * passed list do not reach it. The full notifyDataSetChanged redraws every row, and the
         * lint suppression accepts that.
         */
        @SuppressLint("NotifyDataSetChanged")
        public void initialDataSet(List<ItemsItem> jukeBoxItems) {
            items.clear();
            items.addAll(jukeBoxItems);
            notifyDataSetChanged();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final RoundedFrameLayout root;
        private final TextView title;
        private final ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row layout's root view must be a RoundedFrameLayout, since bind applies
            // setCorners to it.
            this.root = (RoundedFrameLayout) itemView;
            this.title = itemView.findViewById(R.id.title);
            this.image = itemView.findViewById(R.id.image);
        }

        private static void onRowClicked(JukeboxAdapterCallback openSongListScreen, ItemsItem itemsItem, View view) {
            openSongListScreen.onJukeboxClick(itemsItem);
        }

        /** Entry point for DispatchClickListener kind 0. */
        public static void onRowClick(JukeboxAdapterCallback openSongListScreen, ItemsItem itemsItem, View view) {
            onRowClicked(openSongListScreen, itemsItem, view);
        }

        public void bind(ItemsItem itemsItem, SecretDjUriResolver secretDjUriResolver, ImageBinder imageBinder, JukeboxAdapterCallback openSongListScreen, UIDecorator uiDecorator) {
            uiDecorator.setCorners(root);
            uiDecorator.decorateTextWithBackground(title);
            title.setText(itemsItem.text);
            imageBinder.bind(image, secretDjUriResolver.getURLWithSize(itemsItem.image, SecretDjUriResolver.ItemSize.MEDIUM));
            // The listener is replaced on every bind, so a recycled row always opens the item it
            // currently shows rather than one it showed before.
            itemView.setOnClickListener(view -> onRowClicked(openSongListScreen, itemsItem, view));
        }
    }
}
