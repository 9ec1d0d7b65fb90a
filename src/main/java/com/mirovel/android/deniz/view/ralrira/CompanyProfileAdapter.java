/*
 * Shows a company profile as a fixed list of 17 rows built from one CompanyEntity. Positions 0 and
 * 12 are section headers; every other position is a label and value pair. getItemViewType decides
 * the row kind from the position alone, onCreateViewHolder inflates the matching row layout, and
 * onBindViewHolder fills the text through a position-by-position switch. setCompanyEntity swaps
 * the data and redraws every row; without an entity the list is empty.
 */
package com.mirovel.android.deniz.view.ralrira;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirovel.android.core.modulesportal.companyprofile.model.CompanyEntity;

import denizbank.android.R;

import app.util.date.DateFormatter;
import mirovel.core.format.number.NumberFormatter;

public class CompanyProfileAdapter extends RecyclerView.Adapter<CompanyProfileAdapter.CompanyProfileViewHolder> {

    /**
     * Null until setCompanyEntity is called. While null, getItemCount returns 0 and binding does
     * nothing.
     */
    private CompanyEntity companyEntity;
    private LayoutInflater inflater;

    public CompanyProfileAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setCompanyEntity(CompanyEntity companyEntity) {
        this.companyEntity = companyEntity;
        notifyDataSetChanged();
    }

    @Override
    public CompanyProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is what getItemViewType returns for the header positions; any other type
        // gets an item row.
        if (viewType == 0) {
            return new CompanyProfileHeaderViewHolder(inflater.inflate(R.layout.row_company_profile_header, parent, false));
        }

        return new CompanyProfileItemViewHolder(inflater.inflate(R.layout.row_company_profile_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CompanyProfileViewHolder holder, int position) {
        if (companyEntity == null) {
            return;
        }

        if (holder instanceof CompanyProfileHeaderViewHolder) {
            CompanyProfileHeaderViewHolder headerViewHolder = (CompanyProfileHeaderViewHolder) holder;

            // Only positions 0 and 12 produce header holders, so these two branches cover every
            // header.
            if (position == 0) {
                headerViewHolder.textView_title.setText(R.string.Genel_Bilgiler);
            } else if (position == 12) {
                headerViewHolder.textView_title.setText(R.string.Yonetim);
            }
        } else {
            CompanyProfileItemViewHolder itemViewHolder = (CompanyProfileItemViewHolder) holder;

            // Header positions never reach this branch, so every item position from 1 to 16 except
            // 12 sets both strings in the switch.
            String title = "";
            String detail = "";

            switch (position) {
                case 1:
                    title = "Şirketin Adı";
                    detail = companyEntity.getName();
                    break;
                case 2:
                    title = "Faaliyet Alanı";
                    detail = companyEntity.getFieldOfActivity();
                    break;
                case 3:
                    title = "Kuruluş Tarihi";
                    detail = DateFormatter.format(companyEntity.getEstablishmentDate(), "DD.MM.YYYY");
                    break;
                case 4:
                    title = "BIST Kodu";
                    detail = companyEntity.getBistCode();
                    break;
                case 5:
                    title = "Kayıtlı Sermaye";

                    NumberFormatter captialFormatter = NumberFormatter.of(companyEntity.getRegisteredCapital());
                    // With rounding turned off, the registered capital is printed with its full
                    // value.
                    captialFormatter.setRounded(false);

                    detail = captialFormatter.toString();
                    break;
                case 6:
                    title = "Halka Açılma Tarihi";
                    detail = DateFormatter.format(companyEntity.getIpoDate(), "DD.MM.YYYY");
                    break;
                case 7:
                    title = "İlk İşlem Tarihi";
                    detail = DateFormatter.format(companyEntity.getFirstTransactionDate(), "DD.MM.YYYY");
                    break;
                case 8:
                    title = "Merkez Adresi";
                    detail = companyEntity.getAddress();
                    break;
                case 9:
                    title = "Web Adresi";
                    detail = companyEntity.getWebSite();
                    break;
                case 10:
                    title = "Telefon";
                    detail = companyEntity.getPhoneNumber();
                    break;
                case 11:
                    title = "Faks";
                    detail = companyEntity.getFaxNumber();
                    break;
                case 13:
                    title = "Genel Müdür";
                    detail = companyEntity.getGeneralManager();
                    break;
                case 14:
                    title = "Yönetim Kurulu";

                    {
                        StringBuilder builder = new StringBuilder();

                        // Each board member is followed by a line break tag, so two members render
                        // on two lines. The list must be non-null, as it is read on every pass.
                        for (int i = 0; i < companyEntity.getBoardMemberList().size(); i++) {
                            builder.append(companyEntity.getBoardMemberList().get(i));
                            builder.append("<br>");
                        }

                        detail = builder.toString();
                    }

                    break;
                case 15:
                    // The embedded newline splits this label over two lines in the name column.
                    title = "Ortaklar ve \nYüzdeleri";

                    StringBuilder builder = new StringBuilder();

                    // Each shareholder becomes " Name<b> (%P)</b><br>"; for example, a holder
                    // named X with percentage 40 shows as X followed by a bold "(%40)", one holder
                    // per line.
                    for (int i = 0; i < companyEntity.getShareHolderEntityList().size(); i++) {
                        builder.append(" ");
                        builder.append(companyEntity.getShareHolderEntityList().get(i).getName());
                        builder.append("<b>");
                        builder.append(" (");
                        builder.append("%");
                        builder.append(companyEntity.getShareHolderEntityList().get(i).getPercentage());
                        builder.append(")");
                        builder.append("</b>");
                        builder.append("<br>");
                    }

                    detail = builder.toString();

                    break;
                case 16:
                    title = "İştiraklar";

                    StringBuilder builder2 = new StringBuilder();

                    // Same layout as the shareholder rows, built from the partner list.
                    for (int i = 0; i < companyEntity.getPartnerEntityList().size(); i++) {
                        builder2.append(" ");
                        builder2.append(companyEntity.getPartnerEntityList().get(i).getName());
                        builder2.append("<b>");
                        builder2.append(" (");
                        builder2.append("%");
                        builder2.append(companyEntity.getPartnerEntityList().get(i).getPercentage());
                        builder2.append(")");
                        builder2.append("</b>");
                        builder2.append("<br>");
                    }

                    detail = builder2.toString();

                    break;
            }

            // The position is used as the row's accessibility text.
            holder.itemView.setContentDescription(Integer.toString(position));
            itemViewHolder.textView_name.setText(title);
            // Every value goes through Html.fromHtml, so the br and b tags above take effect, and
            // any markup characters in plain fields are interpreted too.
            itemViewHolder.textView_value.setText(Html.fromHtml(detail));
        }
    }

    @Override
    public int getItemCount() {
        if (companyEntity != null) {
            // Covers positions 0 to 16. It must stay in step with the switch cases and the header
            // positions 0 and 12.
            return 17;
        }

        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 12 are section headers
        if (position == 0 || position == 12) {
            return 0;
        }

        return 1;
    }

    /**
     * Common base type, so the adapter can declare one holder type while returning either header
     * or item holders.
     */
    protected static class CompanyProfileViewHolder extends RecyclerView.ViewHolder {

        public CompanyProfileViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected static class CompanyProfileHeaderViewHolder extends CompanyProfileViewHolder {

        @BindView(R.id.rowCompanyProfileHeader_textView_title)
        TextView textView_title;

        public CompanyProfileHeaderViewHolder(View itemView) {
            super(itemView);
            // Fills textView_title through the generated header binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    protected static class CompanyProfileItemViewHolder extends CompanyProfileViewHolder {

        @BindView(R.id.rowCompanyProfileItem_textView_name)
        TextView textView_name;
        @BindView(R.id.rowCompanyProfileItem_textView_value)
        TextView textView_value;

        public CompanyProfileItemViewHolder(View itemView) {
            super(itemView);
            // Fills both TextViews through the generated item binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
