package com.obrinia.sssb201909.app;

/**
 * Fixed choices shown by the app. The relationship list is the guardian's relation to the baby;
 * baby/addBaby sends the chosen index plus one as relationChild.
 */
public class ConfigeInfo {

    private static final String[] RELATION_SHIP = new String[] {
            "爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "亲属", "其他",
    };

    public static String[] getRelationShipArray() {
        return RELATION_SHIP;
    }

    /**
     * Returns null for an index outside the list, e.g. -1 for a baby saved without a relation.
     */
    public static String getRelationShipByIndex(int index) {
        if (index < 0 || index >= RELATION_SHIP.length) {
            return null;
        }
        return RELATION_SHIP[index];
    }
}
