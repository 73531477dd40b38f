/*
 * Shows one ViewPager2 page per entry of AppConstant.Themes.THEMES_STYLE, each page inflated under
 * its own theme. After each page change and on resume, showTheme reads the current page and the
 * stored settings to show the name, the coin balance, and either a price button or a Use label.
 * Redeeming spends the price through CoinUtils and stores the unlock in SettingPrefUtils. Use
 * stores the index and recreates the host activity so its onCreate applies the new theme.
 * THEMES_NAME and THEMES_PRICE are indexed by the same page position as THEMES_STYLE.
 */
package com.rd.mxxplayer.ui.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rd.mxxplayer.R;
import com.rd.mxxplayer.data.utils.SettingPrefUtils;
import com.rd.mxxplayer.ui.activities.BonusWheelActivity;
import com.rd.mxxplayer.util.CoinUtils;
import com.rd.mxxplayer.util.constant.AppConstant;

import java.util.Objects;

/**
 * Pages through the app's themes. The first is free; coins unlock the others; Use applies one.
 */
public class ThemesDialogFragment extends DialogFragment {
    @BindView(R.id.btn_redeem)
    public LinearLayout btnRedeem;
    @BindView(R.id.tv_redeem)
    public TextView tvRedeem;
    @BindView(R.id.tv_theme_name)
    public TextView tvThemeName;
    @BindView(R.id.tv_total_coin)
    public TextView tvTotalCoin;
    @BindView(R.id.tv_use)
    public TextView tvUse;
    @BindView(R.id.view_pager_theme)
    public ViewPager2 viewPagerTheme;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to release the bound
     * views.
     */
    public Unbinder mUnbinder;
    public SettingPrefUtils mSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSettings = new SettingPrefUtils(requireContext());
        // setStyle takes effect only before the dialog is created, so it runs here with the stored
        // theme index.
        setStyle(STYLE_NORMAL, AppConstant.Themes.THEMES_STYLE[mSettings.getThemes()]);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature works only before the window gets its content, so the title is removed
        // while the dialog is being created.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_themes, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        viewPagerTheme.setAdapter(new ThemePreviewAdapter());
        // Jumps to the theme in use without animation, so the dialog opens on it.
        viewPagerTheme.setCurrentItem(mSettings.getThemes(), false);
        viewPagerTheme.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Each page change refreshes the labels for the new page.
                showTheme();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        if (window != null) {
            // Both dimensions are set to MATCH_PARENT so the dialog fills the screen instead of
            // wrapping its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up coins earned in BonusWheelActivity while this dialog was
        // behind it.
        showTheme();
    }

    /** Shows the name, the lock state and the coins for the page on screen. */
    private void showTheme() {
        int position = viewPagerTheme.getCurrentItem();
        tvThemeName.setText(AppConstant.Themes.THEMES_NAME[position]);
        tvTotalCoin.setText(String.valueOf(CoinUtils.getCoins(requireContext())));
        if (mSettings.isThemeUnlocked(position)) {
            btnRedeem.setVisibility(View.GONE);
            tvUse.setVisibility(View.VISIBLE);
            // An unlocked page reads In use when it is the stored theme, else Use.
            tvUse.setText(position == mSettings.getThemes() ? R.string.in_use : R.string.use);
        } else {
            tvUse.setVisibility(View.GONE);
            btnRedeem.setVisibility(View.VISIBLE);
            // Theme 0 never reaches this branch because it always counts as unlocked.
            tvRedeem.setText(String.valueOf(AppConstant.Themes.THEMES_PRICE[position]));
        }
    }

    @OnClick(R.id.btn_redeem)
    public void onRedeemClick() {
        int position = viewPagerTheme.getCurrentItem();
        // useCoins checks and deducts in one call, so a failed redeem leaves both the coins and
        // the lock state unchanged; e.g. 30 coins against a price of 50 returns false and only the
        // toast shows.
        if (CoinUtils.useCoins(requireContext(), AppConstant.Themes.THEMES_PRICE[position])) {
            mSettings.unlockTheme(position);
            showTheme();
        } else {
            Toast.makeText(requireContext(), R.string.not_enough_coins, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_use)
    public void onUseClick() {
        mSettings.setThemes(viewPagerTheme.getCurrentItem());
        // Recreating the host activity reruns its onCreate, which calls setTheme with the index
        // just stored.
        requireActivity().recreate();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        dismiss();
    }

    @OnClick(R.id.layout_coin)
    public void openBonusWheelScreen() {
        startActivity(new Intent(requireContext(), BonusWheelActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView, releasing the views of the destroyed layout.
        mUnbinder.unbind();
    }

    /** Each page previews a theme in its own colours. */
    class ThemePreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Wrapping the parent context in the page's theme lets the preview use that theme's
            // colours without changing the dialog's own.
            ContextThemeWrapper themed = new ContextThemeWrapper(parent.getContext(),
                    AppConstant.Themes.THEMES_STYLE[viewType]);
            View page = LayoutInflater.from(themed).inflate(R.layout.item_theme_preview, parent, false);
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_preview)).setText(AppConstant.Themes.THEMES_NAME[position]);
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type makes onCreateViewHolder receive the theme
            // index, so each page gets its own themed view and holders are reused only for the
            // same theme.
            return position;
        }

        @Override
        public int getItemCount() {
            // The style array sets the page count, so the name and price arrays must be at least
            // this long.
            return AppConstant.Themes.THEMES_STYLE.length;
        }
    }
}
