/*
 * Named holder of four id sets (added, allowed, pending and removed), read as Set and replaced as
 * HashSet.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public interface NetworkSetStore {
    Set getAddedIds();

    Set getAllowedIds();

    String getName();

    Set getPendingIds();

    Set getRemovedIds();

    void setAddedIds(HashSet ids);

    void setAllowedIds(HashSet ids);

    void setName(String name);

    void setPendingIds(HashSet ids);

    void setRemovedIds(HashSet ids);
}
