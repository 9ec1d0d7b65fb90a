package market.sdk.android.core.modules.page.data;

import com.mirovel.android.core.configuration.model.ColumnConfig;
import com.mirovel.android.core.configuration.model.ColumnItem;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import mirovel.core.MirovelCore;

/**
 * The value columns a symbol list shows: the columns of the start-up settings ("columns"), the
 * ones chosen for this list first in the order shown. Choices are kept per list.
 */
public class PageColumns {

    static final String KEY = "SP_PAGE_COLUMNS_";

    private final String key;
    private final int count;

    public PageColumns(String listName, int count) {
        this.key = KEY + listName;
        this.count = count;
    }

    public ColumnConfig config() {
        JSONArray array = MirovelCore.getNetworkManager().getSettingsJson().optJSONArray("columns");
        List<ColumnItem> offered = ColumnConfig.parse(array == null ? new JSONArray() : array).getColumns();
        String[] chosen = MirovelCore.getStorage().get(String.class, key, "").split(",");
        List<ColumnItem> columns = new ArrayList<>();
        for (int i = 0; i < Math.min(count, chosen.length); i++) {
            for (ColumnItem column : offered) {
                if (column.getKey().equals(chosen[i]) && !columns.contains(column)) {
                    columns.add(column);
                }
            }
        }
        for (ColumnItem column : offered) {
            if (!columns.contains(column)) {
                columns.add(column);
            }
        }
        return new ColumnConfig(columns);
    }

    /**
     * Shows the column at the given place from now on.
     */
    public void set(int index, ColumnItem column) {
        List<ColumnItem> columns = config().getColumns();
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < count && i < columns.size(); i++) {
            keys.add(columns.get(i).getKey());
        }
        keys.remove(column.getKey());
        keys.add(Math.min(index, keys.size()), column.getKey());
        MirovelCore.getStorage().put(String.class, key, String.join(",", keys.subList(0, Math.min(count, keys.size()))));
    }
}
