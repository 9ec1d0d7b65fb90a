/*
 * Lets the user edit their list names. The presenter's loadLists result fills the adapter. New
 * names come in through an input dialog, rows are removed with the icon or by swiping, and they
 * are reordered by dragging the handle. The adapter's change listener switches the StateLayout
 * between content and an empty state whenever the count changes. The edited names and order go
 * back to the presenter through saveLists on every pause. The constructor creates the adapter
 * before attaching the touch helper and loading, because every callback reads the adapter field.
 */
package com.mirovel.android.deniz.view.mypageandmarket;

import android.os.Bundle;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelDialogBuilder;
import com.mirovel.android.core.view.dialog.MirovelInputDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.deniz.util.view.DenizToolbar;
import com.mirovel.android.deniz.view.base.BaseScreenView;
import com.mirovel.android.deniz.view.base.ThemeAttributeResolver;
import com.mirovel.android.deniz.view.dialog.DenizAlert;

import cv.StateLayout;

import denizbank.android.R;

import lib.client.modules.core.domain.lists.edit.ListEditCallback;
import lib.client.modules.core.domain.lists.edit.ListEditPresenter;
import core.sdk.shared.base.infra.text.StringUtils;

import java.util.List;

public class MyPageListEditScreen extends BaseScreenView {

  @BindView(R.id.screenMyPageListEdit_denizToolbar)
  DenizToolbar denizToolbar;

  @BindView(R.id.screenMyPageListEdit_recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.screenMyPageListEdit_stateLayout)
  StateLayout stateLayout;

  private MyPageListEditAdapter adapter;
  private ListEditPresenter presenter;
  private ThemeAttributeResolver emptyStateProvider;

  /**
   * Runs after add, remove and replace. With zero items it shows the empty state, with a title, a
   * string-resource message and the theme-resolved icon; otherwise it shows the list content.
   */
  private MyPageListEditAdapter.ListChangeListener adapterListener =
      new MyPageListEditAdapter.ListChangeListener() {
        @Override
        public void onListChanged() {
          if (adapter.getItemCount() > 0) {
            stateLayout.showContent();
          } else {
            StateLayout.StateBuilder stateBuilder = stateLayout.showEmpty();
            stateBuilder.setTitle("Listeniz bulunmuyor");
            stateBuilder
                .setMessage(getContext().getString(R.string.Takip_etmek_istediginiz_sembolleri___));
            stateBuilder.setIcon(emptyStateProvider.resolveAttribute(R.attr.DrawablePageEmpty));
          }
        }
      };

  /**
   * Only the loaded-lists callback does any work; the loading and failure callbacks leave the
   * screen unchanged.
   */
  private ListEditCallback listListener = new ListEditCallback() {
    @Override
    public void onListsLoaded(List<String> list) {
      // setItems also fires adapterListener, so the first load is what decides between content and
      // the empty state.
      adapter.setItems(list);
    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingFinished() {

    }

    @Override
    public void onLoadFailed() {

    }

  };

  private ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      // Drag and swipe are both allowed in all four directions, and a completed swipe in any of
      // them removes the row through onSwiped.
      return ItemTouchHelper.Callback.makeMovementFlags(
          ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
          ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      // Positions come from the dragged holder and the holder under it. The boolean result tells
      // ItemTouchHelper whether the move took effect.
      return adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
      // Removing through the adapter also fires the change listener, so swiping away the last row
      // shows the empty state.
      adapter.removeItem(viewHolder.getAdapterPosition());
    }
  };

  @Override public boolean isHomeScreen() {
    return false;
  }

  public MyPageListEditScreen(ScreenProperties screenProperties, Bundle extras) {
    super(screenProperties, extras);
    // Binding must run first, so the toolbar, RecyclerView and StateLayout fields are set before
    // the code below uses them.
    setContentAndBind(R.layout.screen_my_page_list_edit);

    ThemeAttributeResolver.Builder builder = new ThemeAttributeResolver.Builder();
    builder.addAttribute(R.attr.DrawablePageEmpty, R.drawable.icon_dt_warning);
    // Built once here with the empty-state drawable attribute registered to icon_dt_warning. The
    // empty-state branch of adapterListener resolves that attribute through it.
    emptyStateProvider = builder.build(getActivity());

    denizToolbar.setTitle(R.string.LISTELERIMI_DUZENLE);
    denizToolbar.showBackNavigation();

    presenter = ListEditPresenter.create(listListener);
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
    adapter = new MyPageListEditAdapter(getActivity(), itemTouchHelper, adapterListener);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
    // Links the touch callback to this RecyclerView. The adapter's drag handles call startDrag on
    // this same helper instance.
    itemTouchHelper.attachToRecyclerView(recyclerView);
    // Loading starts only after the adapter exists, because listListener writes straight into it.
    presenter.loadLists();
  }

  /**
   * Compares the new name with every current name after passing both through
   * StringUtils.normalize, so any two names that normalize to the same string count as duplicates.
   */
  private boolean isDuplicateName(String name) {
    for (String existing : adapter.getItems()) {
      if (StringUtils.normalize(name).equals(StringUtils.normalize(existing))) {
        return true;
      }
    }

    return false;
  }

  private boolean isNameTooLong(String name) {
    // The limit applies to String.length: a name of 15 characters passes and one of 16 is
    // rejected.
    return name.length() > 15;
  }

  /**
   * The positive button passes the dialog itself to onAddDialogInput, and the negative button adds
   * nothing.
   */
  @OnClick(R.id.screenMyPageListEdit_frameLayout_add)
  protected void onClickAdd() {
    ((MirovelDialogBuilder.DInput) getDialogHelper().input()
        .label("Sayfanıza eklemek istediğiniz liste ismini girin:")
        .positive("Ekle", this::onAddDialogInput)
        .negative("İptal"))
        .show();
  }

  private void onAddDialogInput(MirovelDialog mirovelDialog) {
    MirovelInputDialog dialog = (MirovelInputDialog) mirovelDialog;
    String name = dialog.getInputValue();

    // Checks run in a fixed order, and only the first one that fails shows a warning: empty name,
    // then the five-list limit, then duplicate, then length. For example, when five lists already
    // exist, a duplicate or overlong name still gets the limit warning.
    if (!name.isEmpty()) {
      // Because the test is >= 5, a fifth name is still accepted and a sixth is refused.
      if (adapter.getItems().size() >= 5) {
        DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
        alert.setMessage(R.string.En_fazla_5_adet_liste_olus___);
        alert.setIcon(DenizAlert.IconType.WARNING);
        alert.setPositiveText(R.string.Tamam);
        alert.show();
      } else if (isDuplicateName(name)) {
        DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
        alert.setMessage(R.string.Ayni_isimle_birden_fazla_liste____);
        alert.setIcon(DenizAlert.IconType.WARNING);
        alert.setPositiveText(R.string.Tamam);
        alert.show();
      } else if (isNameTooLong(name)) {
        DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
        alert.setMessage(R.string.Liste_adi_15_karakterden_uzun_olamaz);
        alert.setIcon(DenizAlert.IconType.WARNING);
        alert.setPositiveText(R.string.Tamam);
        alert.show();
      } else {
        // addItem fires adapterListener, which switches the screen from the empty state to the
        // content.
        adapter.addItem(name);
      }
    } else {
      DenizAlert.Builder alert = DenizAlert.createBuilder(getContext());
      alert.setMessage(R.string.Lutfen_gecerli_bir_liste_adi___);
      alert.setIcon(DenizAlert.IconType.WARNING);
      alert.setPositiveText(R.string.Tamam);
      alert.show();
    }
  }

  @OnClick(R.id.screenMyPageListEdit_textView_ok)
  protected void onClickOk() {
    // Leaves through the activity's back handling and does not save here; saving happens in
    // onScreenPause.
    getActivity().onBackPressed();
  }

  @Override public void onScreenPause() {
    // Saves the adapter's live list on every pause, so each add, remove or move reaches the
    // presenter without a separate save step.
    presenter.saveLists(adapter.getItems());
    super.onScreenPause();
  }
}
