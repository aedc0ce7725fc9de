/*
 * Shows the songs of one jukebox in a paged, endlessly scrolling list under a collapsing toolbar,
 * and opens a song details screen when a row is tapped. The jukebox id, name and image arrive as
 * arguments written by newInstance, while onCreateView takes the API client, venue and decorator
 * from the hosting activity. Each page is requested with the adapter's current item count as the
 * offset, and the scroll listener, guarded by the isLoading and isLastPage flags, decides when the
 * next page may be fetched. Row clicks travel through DispatchClickListener and
 * FragmentCallbackBridge back to showSongDetails.
 */
package com.elnono.secretdj.ui.fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.elnono.secretdj.R;
import com.elnono.secretdj.api.SecretDj;
import com.elnono.secretdj.api.VenueInfo;
import com.elnono.secretdj.api.model.Mode;
import com.elnono.secretdj.api.model.common.Image;
import com.elnono.secretdj.api.model.common.ItemsItem;
import com.elnono.secretdj.api.model.common.SectionsItem;
import com.elnono.secretdj.api.model.musicdigest.MusicDigestResponse;
import com.elnono.secretdj.ui.ImageBinder;
import com.elnono.secretdj.ui.SecretDjUriResolver;
import com.elnono.secretdj.ui.UIDecorator;
import com.elnono.secretdj.ui.UIProgress;
import com.elnono.secretdj.ui.UserState;

import java.util.ArrayList;
import java.util.List;

public class SongListFragment extends Fragment {

    public static final String TAG = SongListFragment.class.getSimpleName();

    /**
     * Argument keys written by newInstance and read back in onCreateView; both sides must use
     * these same constants.
     */
    private static final String EXTRA_JUKEBOX_ID = "JUKEBOX_ID";
    private static final String EXTRA_JUKEBOX_NAME = "JUKEBOX_NAME";
    private static final String EXTRA_JUKEBOX_IMAGE = "JUKEBOX_IMAGE";

    private ImageBinder imageBinder;
    private SecretDj secretDj;
    private LinearLayoutManager layoutManager;
    private Adapter adapter;
    /**
     * True while a page request is in flight, which stops the scroll listener from starting a
     * second request for the same offset.
     */
    private boolean isLoading;
    private UIProgress uiProgress;
    /**
     * Set once a page comes back empty, after which scrolling requests nothing more; a failed
     * request leaves it unchanged so later scrolling can retry.
     */
    private boolean isLastPage;
    /**
     * Songs asked for per request, and also the minimum list length before scrolling may trigger
     * another load.
     */
    private static final int PAGE_SIZE = 10;
    private int jukeboxId;
    private UIDecorator uiDecorator;
    private VenueInfo venueInfo;
    private final SecretDjUriResolver secretDjUriResolver = new SecretDjUriResolver();

    /**
     * Flattens every section's items into one list in response order; a null response or null
     * section list yields an empty list, which loadItems treats as the last page.
     */
    private List<ItemsItem> filterJukeboxes(MusicDigestResponse musicDigestResponse) {
        List<ItemsItem> items = new ArrayList<>();
        if (musicDigestResponse != null && musicDigestResponse.sections != null) {
            for (SectionsItem section : musicDigestResponse.sections) {
                items.addAll(section.items);
            }
        }
        return items;
    }

    public static void onBackClicked(SongListFragment fragment, View view) {
        fragment.navigateBack(view);
    }

    private void navigateBack(View view) {
        // Goes through the activity's back dispatcher, so the back stack entry added by
        // showSongDetails or any registered back callback decides what happens.
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    private void showSongDetails(ItemsItem item) {
        Fragment fragment = SongDetailsFragment.newInstance(item, Mode.BROWSE_AND_PLAY);
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        // Replaces the container content with the details screen and records it on the back stack
        // under its tag, so pressing back returns to this list.
        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
        backStackRecord.replace(R.id.container, fragment, SongDetailsFragment.TAG);
        backStackRecord.addToBackStack(SongDetailsFragment.TAG);
        backStackRecord.commit();
    }

    private void loadItems() {
        uiProgress.showProgress();
        // Set before the request starts and cleared in both callbacks, so exactly one page load is
        // outstanding at a time.
        isLoading = true;
        if (venueInfo != null) {
            // The offset is the number of songs already in the adapter, so with 20 rows loaded the
            // request asks for 10 songs starting at 20.
            secretDj.getSongsForJukebox(venueInfo.getVenueId(), jukeboxId, PAGE_SIZE, adapter.items.size(), new Callback<MusicDigestResponse>() {
                @Override
                public void onFailure(Call<MusicDigestResponse> call, Throwable t) {
                    uiProgress.hideProgress();
                    isLoading = false;
                }

                @Override
                public void onResponse(Call<MusicDigestResponse> call, Response<MusicDigestResponse> response) {
                    MusicDigestResponse musicDigestResponse = response.body();
                    List<ItemsItem> items = filterJukeboxes(musicDigestResponse);
                    // An empty page, including one produced by a missing body, marks the end of
                    // the list.
                    isLastPage = items.isEmpty();
                    adapter.addItems(items);
                    uiProgress.hideProgress();
                    isLoading = false;
                }
            });
        } else {
            // Without a venue there is nothing to query, so the hosting activity is closed instead
            // of showing an empty list.
            requireActivity().finish();
        }
    }

    public static void openSongDetails(SongListFragment fragment, ItemsItem item) {
        fragment.showSongDetails(item);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_song_list, container, false);
        RecyclerView songsRv = rootView.findViewById(R.id.songsRv);
        // The hosting activity must implement UserState; the cast throws otherwise.
        UserState userState = (UserState) requireActivity();
        secretDj = userState.getSecretDj();
        venueInfo = userState.getVenueInfo();
        uiDecorator = userState.getUiDecorator();
        imageBinder = new ImageBinder(secretDj);

        CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(R.id.collapsingToolbar);
        collapsingToolbar.setTitle(requireArguments().getString(EXTRA_JUKEBOX_NAME));
        ImageView backBtn = rootView.findViewById(R.id.backBtn);
        // Kind 1 routes the back button to this fragment's onBackClicked.
        backBtn.setOnClickListener(new FragmentClickListener(this, 1));
        uiDecorator.decorateCollapsingToolbar(collapsingToolbar, backBtn, rootView.findViewById(R.id.appBar));

        ImageView imageHeader = rootView.findViewById(R.id.imageHeader);
        Image imageData = (Image) requireArguments().getSerializable(EXTRA_JUKEBOX_IMAGE);
        // The image argument may be null, in which case the header image is left unset.
        if (imageData != null) {
            String url = secretDjUriResolver.getURLWithSize(imageData, SecretDjUriResolver.ItemSize.MEDIUM);
            imageBinder.bind(imageHeader, url, true);
        }

        FragmentCallbackBridge callbackBridge = new FragmentCallbackBridge(this);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        songsRv.setLayoutManager(layoutManager);
        adapter = new Adapter(getLayoutInflater(), secretDjUriResolver, imageBinder, callbackBridge);
        songsRv.setAdapter(adapter);
        // The activity must also implement UIProgress, because loadItems calls it without a null
        // check.
        uiProgress = (UIProgress) getActivity();
        jukeboxId = requireArguments().getInt(EXTRA_JUKEBOX_ID);
        songsRv.addOnScrollListener(recyclerViewOnScrollListener);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading starts here rather than in onCreateView, so each resume issues a request at the
        // current offset.
        loadItems();
    }

    private final RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // Load the next page once the end of a full page has been scrolled into view
            if (!isLoading && !isLastPage && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)
                    && firstVisibleItemPosition >= 0 && totalItemCount >= PAGE_SIZE) {
                // With 10 rows loaded, the first visible at position 4 and 6 rows showing, 6 + 4
                // >= 10 and a load starts; with only 7 rows in total the PAGE_SIZE check holds it
                // back, and an empty list reports position -1 and is skipped too.
                loadItems();
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the image binder created in onCreateView together with the view it served.
        imageBinder.close();
    }

    /**
     * Packs the row's id, text and image into arguments so they survive the fragment being
     * recreated; itemData.data must be non-null or reading the id throws.
     */
    public static Fragment newInstance(ItemsItem itemData) {
        Fragment fragment = new SongListFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_JUKEBOX_ID, itemData.data.id);
        args.putString(EXTRA_JUKEBOX_NAME, itemData.text);
        args.putSerializable(EXTRA_JUKEBOX_IMAGE, itemData.image);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OpenSongDetailsScreen {
        void open(ItemsItem data);
    }

    public static class Adapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Grows only by appending pages, and its size doubles as the offset of the next request.
         */
        private final List<ItemsItem> items = new ArrayList<>();
        private final LayoutInflater layoutInflater;
        private final SecretDjUriResolver secretDjUriResolver;
        private final ImageBinder imageBinder;
        private final OpenSongDetailsScreen openSongDetailsScreen;

        public Adapter(LayoutInflater layoutInflater, SecretDjUriResolver secretDjUriResolver, ImageBinder imageBinder, OpenSongDetailsScreen openSongDetailsScreen) {
            this.layoutInflater = layoutInflater;
            this.secretDjUriResolver = secretDjUriResolver;
            this.imageBinder = imageBinder;
            this.openSongDetailsScreen = openSongDetailsScreen;
        }

        public void addItems(List<ItemsItem> items) {
            // The range starts at the old size, so appending 10 songs to 20 notifies positions 20
            // to 29.
            int positionStart = this.items.size();
            int itemCount = items.size();
            this.items.addAll(items);
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.inc_song_row, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(items.get(position), secretDjUriResolver, imageBinder, openSongDetailsScreen);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView title;
        private final TextView artist;
        public ViewHolder(@NonNull View view) {
            super(view);
            title = view.findViewById(R.id.title);
            artist = view.findViewById(R.id.artist);
            image = view.findViewById(R.id.image);
        }

        public static void onRowClick(OpenSongDetailsScreen openSongDetailsScreen, ItemsItem item, View view) {
            openRow(openSongDetailsScreen, item, view);
        }

        private static void openRow(OpenSongDetailsScreen openSongDetailsScreen, ItemsItem item, View view) {
            openSongDetailsScreen.open(item);
        }

        public void bind(ItemsItem item, SecretDjUriResolver secretDjUriResolver, ImageBinder imageBinder, OpenSongDetailsScreen openSongDetailsScreen) {
            title.setText(item.data.title);
            artist.setText(item.data.artist);
            String thumbUri = secretDjUriResolver.getSongThumbUri(item);
            imageBinder.bind(image, thumbUri);
            // A fresh listener is attached on every bind because holders are recycled and the
            // row's item changes; kind 1 sends the click to openSongDetailsScreen.
            itemView.setOnClickListener(new DispatchClickListener(openSongDetailsScreen, 1, item));
        }
    }
}
