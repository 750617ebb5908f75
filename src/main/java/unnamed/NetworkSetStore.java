package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Getters return the general Set type, but setters require a HashSet.
 */
public interface NetworkSetStore {
    Set getAddedIds();

    Set getAllowedIds();

    String getName();

    Set getPendingIds();

    Set getRemovedIds();

    void setAddedIds(HashSet hashSet);

    void setAllowedIds(HashSet hashSet);

    void setName(String str);

    void setPendingIds(HashSet hashSet);

    void setRemovedIds(HashSet hashSet);
}
