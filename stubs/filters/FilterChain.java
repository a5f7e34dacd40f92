// Part of the stand-in for a GL effect library that no registry serves (a renderer): it renders
// nothing with GL and hands the input picture through unchanged.
package filters;

import java.util.ArrayList;

/** Stages run one after another. */
public class FilterChain extends BaseRenderer {
    public final ArrayList<BaseRenderer> filters = new ArrayList<>();

    public FilterChain() {
        super(null);
    }

    public void addFilter(BaseRenderer filter) {
        filters.add(filter);
    }
}
