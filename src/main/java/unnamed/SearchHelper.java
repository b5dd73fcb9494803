package unnamed;

import android.text.TextUtils;

import com.huawei.ar.remoteassistance.home.entity.ContactBaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Local search of call records or contacts: the entries of all whose alias, nickname or contact
 * code contains the query (case ignored); an empty query gives every entry.
 */
public final class SearchHelper {
    private SearchHelper() {
    }

    public static <T extends ContactBaseEntity> List<T> search(List<T> displayed, List<T> all, String query) {
        List<T> result = new ArrayList<>();
        if (all == null) {
            return result;
        }
        String key = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        for (T entity : all) {
            if (key.isEmpty() || contains(entity.getAlias(), key) || contains(entity.getFriendNickName(), key)
                    || contains(entity.getFriendCd(), key)) {
                result.add(entity);
            }
        }
        return result;
    }

    static boolean contains(String text, String key) {
        return !TextUtils.isEmpty(text) && text.toLowerCase(Locale.ROOT).contains(key);
    }
}
