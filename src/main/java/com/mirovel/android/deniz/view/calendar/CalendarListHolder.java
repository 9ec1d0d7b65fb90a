/*
 * Shows a filterable list of calendar entries inside a host page. initialize binds the views,
 * builds the picker lists and a presenter, then either shows the children of a parcelled entry
 * from the bundle or asks the presenter to load the selected period. The presenter answers through
 * presenterCallback, which rebuilds the country choices and switches between the list, the
 * no-result panel, loading and error states. The period, country and sort pickers are list dialogs
 * from the host context; each choice changes the presenter's period or filter and reloads. Row
 * taps come back through itemCallback, which pushes a screen or opens a calendar insert screen.
 */
package com.mirovel.android.deniz.view.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.modulesportal.calendar.model.CalendarEntity;
import com.mirovel.android.core.modulesportal.calendar.model.CalendarRequest;
import com.mirovel.android.core.modulesportal.calendar.model.Country;
import com.mirovel.android.core.modulesportal.calendar.model.DateComparator;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelListDialog;
import com.mirovel.android.deniz.view.base.DialogHelperProvider;
import com.mirovel.android.deniz.view.base.FragmentLifecycleHost;
import com.mirovel.android.deniz.view.base.HistoryManagerProvider;

import cv.StateLayout;

import denizbank.android.R;

import market.data.android.core.util.date.DateValue;
import core.client.sdk.base.model.error.ErrorType;
import core.common.lib.base.modules.calendar.presenter.CalendarCallback;
import core.common.lib.base.modules.calendar.presenter.CalendarPresenter;

import java.util.ArrayList;
import java.util.List;

public class CalendarListHolder extends FragmentLifecycleHost {

    /**
     * The host context is cast to HistoryManagerProvider and DialogHelperProvider, so the context
     * passed to initialize must implement both for row taps and pickers to work.
     */
    private Context                      hostContext;
    /**
     * Bound fields are package-private because CalendarListHolder_ViewBinding assigns them
     * directly and CalendarListScreen reads the filter container and the list.
     */
    @BindView(R.id.screenCalendarList_calendarListRecyclerView)
    CalendarListRecyclerView             calendarListRecyclerView;
    @BindView(R.id.screenCalendarList_stateLayout)
    StateLayout                          stateLayout;
    @BindView(R.id.screenCalendar_linearLayout_filterContainer)
    LinearLayout                         linearLayout_filterContainer;
    @BindView(R.id.screenCalendarList_textView_period)
    TextView                             textView_period;
    @BindView(R.id.screenCalendarList_textView_country)
    TextView                             textView_country;
    @BindView(R.id.screenCalendarList_textView_sortBy)
    TextView                             textView_sortBy;
    /**
     * Created in initialize, so it is null until then; refreshCalendar and the sort and country
     * handlers all go through it.
     */
    private CalendarPresenter            calendarPresenter;
    @BindView(R.id.layoutNoResult_linearLayout_container)
    ViewGroup                            viewGroup_errorContainer;
    @BindView(R.id.layoutNoResult_textView_message)
    TextView                             textView_message;
    @BindView(R.id.layoutNoResult_textView_title)
    TextView                             textView_noResult;

    /**
     * Replaced on each successful load with the presenter's countries plus the all-countries
     * label; null until the first success.
     */
    private List<String>                 countryItems;
    private List<String>                 periodItems;
    private List<String>                 sortItems;
    /**
     * Country labels ticked in the dialog; while it contains the all-countries label the country
     * filter is cleared rather than built.
     */
    private List<String>                 selectedCountries;
    private Period                       selectedPeriod;
    /**
     * Cleared after the first successful load so later reloads keep the user's country selection
     * instead of selecting every country again.
     */
    private boolean firstLoad      = true;
    /**
     * Row actions reported by the list adapter; each uses hostContext, so they only work after
     * initialize.
     */
    private CalendarListRecyclerView.Callback     itemCallback   = new CalendarListRecyclerView.Callback() {

                                                                       // Pushes the detail screen with the entry wrapped by
                                                                       // Parceler under the BUNDLE_CALENDAR key.
                                                                       @Override
                                                                       public void onOpenDetail(
                                                                           CalendarEntity calendarEntity) {
                                                                           ((HistoryManagerProvider) hostContext)
                                                                               .getHistoryManager()
                                                                               .get()
                                                                               .goTo(CalendarDetailScreen.class)
                                                                               .withExtraParcelable(
                                                                                   "BUNDLE_CALENDAR",
                                                                                   org.parceler.Parcels
                                                                                       .wrap(calendarEntity))
                                                                               .commit();
                                                                       }

                                                                       @Override
                                                                       public void onAddEvent(
                                                                           CalendarEntity calendarEntity) {
                                                                           // Builds an insert intent for a single event item so
                                                                           // the device's calendar app opens prefilled with the
                                                                           // entry's title and times.
                                                                           Intent intent = new Intent(
                                                                               Intent.ACTION_INSERT)
                                                                                   .setType(
                                                                                       "vnd.android.cursor.item/event");
                                                                           intent.putExtra("title",
                                                                               calendarEntity
                                                                                   .getEvent());
                                                                           // Both times come from the entry's date converted
                                                                           // with DateValue.LOCAL, so the end is exactly 1000 *
                                                                           // 60 * 10 = 600000 ms after the begin.
                                                                           intent.putExtra(
                                                                               CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                                                                               calendarEntity
                                                                                   .getDate()
                                                                                   .toMillis(
                                                                                       DateValue.LOCAL));
                                                                           // event lasts ten minutes
                                                                           intent.putExtra(
                                                                               CalendarContract.EXTRA_EVENT_END_TIME,
                                                                               calendarEntity
                                                                                   .getDate()
                                                                                   .toMillis(
                                                                                       DateValue.LOCAL)
                                                                                   + 1000 * 60 * 10);
                                                                           intent.putExtra(
                                                                               Events.ACCESS_LEVEL,
                                                                               Events.ACCESS_PRIVATE);
                                                                           hostContext.startActivity(
                                                                               intent);
                                                                       }

                                                                       @Override
                                                                       public void onOpenChildList(
                                                                           CalendarEntity calendarEntity) {
                                                                           // Only entries with at least one child open a nested
                                                                           // list: the same list screen is pushed with the
                                                                           // entry, and its holder shows just those children. A
                                                                           // null or empty child list does nothing.
                                                                           if (calendarEntity
                                                                               .getChildList() != null
                                                                               && calendarEntity
                                                                                   .getChildList()
                                                                                   .size() > 0) {
                                                                               ((HistoryManagerProvider) hostContext)
                                                                                   .getHistoryManager()
                                                                                   .get()
                                                                                   .goTo(CalendarListScreen.class)
                                                                                   .withExtraParcelable(
                                                                                       "BUNDLE_CALENDAR",
                                                                                       org.parceler.Parcels
                                                                                           .wrap(calendarEntity))
                                                                                   .commit();
                                                                           }
                                                                       }
                                                                   };

    /**
     * Presenter results; each call replaces what stateLayout shows.
     */
    private CalendarCallback              presenterCallback         = new CalendarCallback() {

        @Override
        public void onLoading() {
            stateLayout.showLoading();
        }

        @Override
        public void onSuccess(List<CalendarEntity> list, List<String> countryList, List<String> list3, CalendarRequest calendarRequest) {
            // A fresh copy, so inserting the label at index 0 leaves the presenter's list
            // untouched and keeps the all-countries choice first in the dialog.
            countryItems = new ArrayList<>(countryList);
            countryItems.add(0, allCountriesLabel());
            // every country starts out selected
            if (firstLoad) {
                selectedCountries.addAll(countryItems);
                firstLoad = false;
            }
            // An empty result hides the list and shows the no-result panel without clearing the
            // adapter; a non-empty one replaces the shown entries.
            if (list.isEmpty()) {
                viewGroup_errorContainer.setVisibility(View.VISIBLE);
                calendarListRecyclerView.setVisibility(View.GONE);
            } else {
                viewGroup_errorContainer.setVisibility(View.GONE);
                calendarListRecyclerView.setVisibility(View.VISIBLE);
                calendarListRecyclerView.showEntries(list);
            }
            stateLayout.showContent();
        }

        @Override
        public void onError(ErrorType errorType, CalendarRequest calendarRequest) {
            // Every error type gets the same message and icon; errorType and the request are not
            // examined.
            StateLayout.StateBuilder eb = stateLayout.showError();
            eb.setMessage(getContext().getString(R.string.Beklenmedik_bir_hata_olustu));
            eb.setIcon(R.drawable.icon_fail_big);
        }
    };

    /**
     * Order matters: the layout is inflated before bind, bind runs before any view field is
     * touched, and the lists and presenter exist before refreshCalendar.
     */
    @Override
    public void initialize(Context context, Bundle bundle) {
        super.initialize(context, bundle);
        hostContext = context;
        inflateView(R.layout.holder_calendar_list);
        ButterKnife.bind(this, getView());

        calendarListRecyclerView.setCallback(itemCallback);
        textView_noResult.setText(R.string.Sonuc_bulunamadi);
        textView_message.setText(R.string.Uyguladiginiz_filtreyi_degistirip___);

        initLists();
        calendarPresenter = CalendarPresenter.create(presenterCallback);
        selectedPeriod = Period.NOW;

        // A bundle with BUNDLE_CALENDAR means this is a nested child list: filters are hidden and
        // the entry's children are shown with no presenter load. Otherwise the filters show and
        // the NOW period loads.
        if (bundle != null && bundle.containsKey("BUNDLE_CALENDAR")) {
            linearLayout_filterContainer.setVisibility(View.GONE);
            CalendarEntity calendarEntity = org.parceler.Parcels.unwrap(
                bundle.getParcelable("BUNDLE_CALENDAR"));
            if (calendarEntity != null && calendarEntity.getChildList() != null) {
                calendarListRecyclerView.showEntries(calendarEntity.getChildList());
            }
        } else {
            linearLayout_filterContainer.setVisibility(View.VISIBLE);
            refreshCalendar();
        }

    }

    /**
     * Maps selectedPeriod to one presenter load whose result arrives through presenterCallback;
     * NONE loads nothing.
     */
    public void refreshCalendar() {
        switch (selectedPeriod) {
            case NOW:
                calendarPresenter.loadNow();
                break;
            case TODAY:
                calendarPresenter.loadToday();
                break;
            case THIS_WEEK:
                calendarPresenter.loadThisWeek();
                break;
            case THIS_MONTH:
                calendarPresenter.loadThisMonth();
                break;
            default:
                break;
        }
    }

    /**
     * Single-choice list without checkboxes; a tap calls onPeriodSelected.
     */
    @OnClick(R.id.screenCalendarList_textView_period)
    public void onPeriodClicked() {
        ((DialogHelperProvider) hostContext).getDialogHelper().list(String.class).title(R.string.Periyot_Secimi).items(
            periodItems).onItemClick(
                (dialog, item, index) -> onPeriodSelected(dialog, item, index)).showCheckBox(
                    false).negative(R.string.Vazgec).show();
    }

    /**
     * Multi-choice dialog whose ticks are read live from selectedCountries; each tap edits that
     * list at once, and only the positive button applies it to the filter.
     */
    @OnClick(R.id.screenCalendarList_textView_country)
    public void onCountryClicked() {

        ((DialogHelperProvider) hostContext)
            .getDialogHelper().list(String.class).title(R.string.Ulke_Secimi).items(countryItems,
                    new MirovelListDialog.SelectedProvider<String>() {

                        @Override
                        public boolean isSelected(String item) {
                            return selectedCountries.contains(item);
                        }
                    }).onItemClick(
                        (dialog, item, index) -> onCountrySelected(dialog, item, index)).choiceMode(
                            MirovelListDialog.ChoiceMode.MULTI_CHOICE).negative(R.string.Vazgec).positive(
                                R.string.Tamam,
                                dialog -> onCountryConfirmed(dialog)).show();
    }

    @OnClick(R.id.screenCalendarList_textView_sortBy)
    public void onSortByClicked() {
        ((DialogHelperProvider) hostContext).getDialogHelper().list(String.class).title(
            R.string.Siralama_Secimi).items(sortItems).onItemClick(
                (dialog, item, index) -> onSortSelected(dialog, item, index)).showCheckBox(
                    false).negative(R.string.Vazgec).show();
    }

    /**
     * Matching is by label text, so these strings must be the same ones initLists puts in
     * periodItems; the label is shown and the list reloaded after the match.
     */
    private void onPeriodSelected(MirovelDialog dialog, String item, int index) {
        if (item.equals(hostContext.getString(R.string.Su_Anda))) {
            this.selectedPeriod = Period.NOW;
        } else if (item.equals(hostContext.getString(R.string.Bugun))) {
            this.selectedPeriod = Period.TODAY;
        } else if (item.equals(hostContext.getString(R.string.Bu_Hafta))) {
            this.selectedPeriod = Period.THIS_WEEK;
        }

        textView_period.setText(item);
        refreshCalendar();
    }

    /**
     * The date choice installs an ascending date comparator on the presenter's filter and re-adds
     * the sticky headers; the importance choice resets the sort and removes them. Each reloads so
     * the presenter applies the new order.
     */
    private void onSortSelected(MirovelDialog dialog, String item, int index) {
        if (getContext().getString(R.string.Tarihe_Gore).equals(item)) {
            DateComparator comparator = new DateComparator(
                (e1, e2) -> e1.getDate().compareTo(e2.getDate()));
            calendarPresenter.getFilter().sort(comparator);
            refreshCalendar();
            calendarListRecyclerView.refreshDecoration();
            textView_sortBy.setText(getContext().getString(R.string.Tarihe_Gore));
        } else if (getContext().getString(R.string.Oneme_Gore).equals(item)) {
            calendarPresenter.getFilter().resetSort();
            refreshCalendar();
            calendarListRecyclerView.removeDecoration();
            textView_sortBy.setText(getContext().getString(R.string.Oneme_Gore));
        }
    }

    /**
     * Toggles one label and redraws the dialog ticks. With items [All, A, B] all selected: tapping
     * A drops All and A, leaving [B]; tapping All then selects [All, A, B]; tapping All again
     * empties the list. Ticking every country singly does not add All back.
     */
    private void onCountrySelected(MirovelDialog mirovelDialog, String item, int index) {

        // the "all countries" entry selects or clears every country at once
        if (allCountriesLabel().equals(item)) {
            if (selectedCountries.contains(allCountriesLabel())) {
                selectedCountries.clear();
            } else {
                selectedCountries.clear();
                selectedCountries.addAll(countryItems);
            }
        } else {
            if (selectedCountries.contains(allCountriesLabel())) {
                selectedCountries.remove(allCountriesLabel());
            }

            if (selectedCountries.contains(item)) {
                selectedCountries.remove(item);
            } else {
                selectedCountries.add(item);
            }
        }

        ((MirovelListDialog) mirovelDialog).notifyDataSetChanged();
    }

    private void onCountryConfirmed(MirovelDialog dialog) {
        applyCountryFilter();
    }

    /**
     * An empty selection shows the no-result panel and returns without touching the filter or
     * reloading.
     */
    private void applyCountryFilter() {
        if (selectedCountries.isEmpty()) {
            viewGroup_errorContainer.setVisibility(View.VISIBLE);
            calendarListRecyclerView.setVisibility(View.GONE);
            textView_country.setText("0 Seçim");
            return;
        } else if (selectedCountries.contains(allCountriesLabel())) {
            textView_country.setText(R.string.Tum_Ulkeler);
            calendarPresenter.getFilter().clearCountries();
        } else {
            // Cleared first so countries deselected since the last apply drop out of the filter.
            calendarPresenter.getFilter().clearCountries();
            for (String s : selectedCountries) {
                calendarPresenter.getFilter().addCountry(Country.of(s));
            }
            // One country shows its own name; otherwise the count, so three chosen countries give
            // "3 Seçim".
            textView_country.setText(
                selectedCountries.size() == 1 ? selectedCountries.get(0) : selectedCountries.size()
                    + " Seçim");
        }

        refreshCalendar();
    }

    /**
     * Read from resources on each call; it is stored in countryItems and selectedCountries, so
     * entries are compared with it by text.
     */
    public String allCountriesLabel() {
        return getContext().getString(R.string.Tum_Ulkeler);
    }

    /**
     * Null checks let this run more than once while building each list only once; period labels
     * are in NOW, TODAY, THIS_WEEK order and the importance sort comes first.
     */
    private void initLists() {
        if (selectedCountries == null) {
            selectedCountries = new ArrayList<>();
        }

        if (periodItems == null) {
            periodItems = new ArrayList<>();
            periodItems.add(getContext().getString(R.string.Su_Anda));
            periodItems.add(getContext().getString(R.string.Bugun));
            periodItems.add(getContext().getString(R.string.Bu_Hafta));
        }

        if (sortItems == null) {
            sortItems = new ArrayList<>();
            sortItems.add(getContext().getString(R.string.Oneme_Gore));
            sortItems.add(getContext().getString(R.string.Tarihe_Gore));
        }
    }

    /**
     * Values refreshCalendar switches on; NONE makes it load nothing.
     */
    public static enum Period {
        NOW,
        TODAY, THIS_WEEK, THIS_MONTH, NONE
    }
}
