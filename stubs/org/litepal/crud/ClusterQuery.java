// Replacement of LitePal 1.x's ClusterQuery (library not served here): a query built with
// DataSupport.where, run on a model's table. Written from our callers and the library's public API.
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

public class ClusterQuery {

    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The rows of modelClass's table that meet the where clause, its ? filled from the other arguments. */
    public <T> List<T> find(Class<T> modelClass) {
        String selection = conditions.length == 0 ? null : conditions[0];
        String[] args = conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        return DataSupport.query(modelClass, selection, args);
    }
}
