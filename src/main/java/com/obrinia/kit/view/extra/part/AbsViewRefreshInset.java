/*
 * Declares one method that attaches a fence together with a head fence index.
 */
package com.obrinia.kit.view.extra.part;

import com.obrinia.kit.view.extra.fence.BaseFence;

public interface AbsViewRefreshInset {
    void attachFence(BaseFence fence, int mHeadFenceIndex);
}
