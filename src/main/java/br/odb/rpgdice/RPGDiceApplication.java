/*
 * Keeps one int selection on the Android application object, starting at -1 until setSelection
 * stores a value.
 */
package br.odb.rpgdice;

public final class RPGDiceApplication extends android.app.Application {
    private int selection = -1;

    public final int getSelection() {
        return selection;
    }

    public final void setSelection(int selection) {
        this.selection = selection;
    }
}
