package unnamed;

import com.huawei.ar.remoteassistance.home.entity.sns.MobileContactEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters the address-book matches by a keyword found in the address-book name or the nickname
 * (case ignored).
 */
public final class ContactSearcher {
    private ContactSearcher() {
    }

    public static List<MobileContactEntity> search(List<MobileContactEntity> contacts, String keyword) {
        List<MobileContactEntity> result = new ArrayList<>();
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        for (MobileContactEntity contact : contacts) {
            if (SearchHelper.contains(contact.getName(), key) || SearchHelper.contains(contact.getNickName(), key)) {
                result.add(contact);
            }
        }
        return result;
    }
}
