package com.obrinia.kit.view.part;

/**
 * Receives a single int position from whoever holds the accepter.
 */
public interface PositionAccepter
{
    /**
     * 位置接收器
     * @param position 位置
     */
    void accept(int position);
}
