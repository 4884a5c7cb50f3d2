/*
 * Rolls a chosen number of dice for each of six die sizes (4, 6, 8, 10, 12 and 20 sides), shows
 * the six totals and lets each total be shared as plain text. A seek bar sets the dice count as
 * its progress plus one. The roll button fills all six totals and reveals the share icons, while
 * moving the seek bar to a different count clears the totals and hides the icons again. The last
 * count is kept in the application object's selection field, so a real change of count can be told
 * apart from a repeated callback. Across recreation, onSaveInstanceState stores the count and
 * totals in a Bundle, and onCreate restores them, treating a stored d4 of 0 as no roll yet.
 */
package br.odb.rpgdice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

/**
 * The activity itself is the click listener for the roll button only; each share icon gets its own
 * lambda in onCreate.
 */
class ShowSplashActivity : Activity(), View.OnClickListener {
    /**
     * Sums amount independent rolls of a diceSize-sided die, so an amount of 0 gives 0.
     */
    private fun rollDice(amount: Int, diceSize: Int): Int {
        var total = 0
        var roll: Int
        for (i in 0 until amount) {
            // Each roll is the truncation of 1 plus a fraction of diceSize; for example,
            // Math.random() = 0.42 with diceSize 6 gives 1 + 2.52 = 3.52, which becomes 3.
            roll = (1.0 + Math.random() * diceSize.toDouble()).toInt()
            // Together with the next check, this clamps every roll into 1..diceSize.
            if (roll < 1) {
                roll = 1
            }
            if (roll > diceSize) {
                roll = diceSize
            }
            total += roll
        }
        return total
    }

    /**
     * Sends text such as "3D6 = 11" to any app that accepts ACTION_SEND with a text/plain type.
     */
    private fun shareResult(dices: Int, diceSize: Int, result: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // The result arrives as the text shown on screen, so it is whatever the matching total
        // view holds when the icon is tapped.
        shareIntent.putExtra(Intent.EXTRA_TEXT, dices.toString() + "D" + diceSize + " = " + result)
        startActivity(shareIntent)

    }

    /**
     * Disables and hides all six share icons so nothing can be shared until a roll exists for the
     * current count; INVISIBLE keeps their layout space, so the screen does not shift.
     */
    fun resetShareIcons() {

        (findViewById<View>(R.id.ivShareD4) as ImageView).isEnabled = false
        (findViewById<View>(R.id.ivShareD6) as ImageView).isEnabled = false
        (findViewById<View>(R.id.ivShareD8) as ImageView).isEnabled = false
        (findViewById<View>(R.id.ivShareD10) as ImageView).isEnabled = false
        (findViewById<View>(R.id.ivShareD12) as ImageView).isEnabled = false
        (findViewById<View>(R.id.ivShareD20) as ImageView).isEnabled = false
        (findViewById<View>(R.id.ivShareD4) as ImageView).visibility = View.INVISIBLE
        (findViewById<View>(R.id.ivShareD6) as ImageView).visibility = View.INVISIBLE
        (findViewById<View>(R.id.ivShareD8) as ImageView).visibility = View.INVISIBLE
        (findViewById<View>(R.id.ivShareD10) as ImageView).visibility = View.INVISIBLE
        (findViewById<View>(R.id.ivShareD12) as ImageView).visibility = View.INVISIBLE
        (findViewById<View>(R.id.ivShareD20) as ImageView).visibility = View.INVISIBLE
    }

    /**
     * Reads the count at click time, rolls every die size with that count, then enables and shows
     * all six share icons together.
     */
    override fun onClick(v: View) {
        // Progress is zero-based, so a progress of 2 means 3 dice.
        val dices = (findViewById<View>(R.id.skDice) as SeekBar)
                .progress + 1
        (findViewById<View>(R.id.tvD4) as TextView).text = rollDice(dices, 4).toString()
        (findViewById<View>(R.id.tvD6) as TextView).text = rollDice(dices, 6).toString()
        (findViewById<View>(R.id.tvD8) as TextView).text = rollDice(dices, 8).toString()
        (findViewById<View>(R.id.tvD10) as TextView).text = rollDice(dices, 10).toString()
        (findViewById<View>(R.id.tvD12) as TextView).text = rollDice(dices, 12).toString()
        // The d20 total is held in a variable because it is also checked against the highest
        // possible sum before it is displayed.
        val d20 = rollDice(dices, 20)
        // Only when every die shows 20 does the total reach dices * 20; for example, 2 dice give
        // 40, and only then does the toast appear.
        if (d20 == dices * 20) {
            Toast.makeText(this, resources
                    .getString(R.string.double_damage),
                    Toast.LENGTH_SHORT).show()
        }
        (findViewById<View>(R.id.tvD20) as TextView).text = d20.toString()

        (findViewById<View>(R.id.ivShareD4) as ImageView).isEnabled = true
        (findViewById<View>(R.id.ivShareD6) as ImageView).isEnabled = true
        (findViewById<View>(R.id.ivShareD8) as ImageView).isEnabled = true
        (findViewById<View>(R.id.ivShareD10) as ImageView).isEnabled = true
        (findViewById<View>(R.id.ivShareD12) as ImageView).isEnabled = true
        (findViewById<View>(R.id.ivShareD20) as ImageView).isEnabled = true
        (findViewById<View>(R.id.ivShareD4) as ImageView).visibility = View.VISIBLE
        (findViewById<View>(R.id.ivShareD6) as ImageView).visibility = View.VISIBLE
        (findViewById<View>(R.id.ivShareD8) as ImageView).visibility = View.VISIBLE
        (findViewById<View>(R.id.ivShareD10) as ImageView).visibility = View.VISIBLE
        (findViewById<View>(R.id.ivShareD12) as ImageView).visibility = View.VISIBLE
        (findViewById<View>(R.id.ivShareD20) as ImageView).visibility = View.VISIBLE
    }

    /**
     * Wires the roll button, the six share icons and the seek bar listener, then restores or
     * initialises the screen, and finally records the current count in the application object.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The layout must be set before any findViewById call below, or every lookup fails.
        setContentView(R.layout.activity_show_splash)
        (findViewById<View>(R.id.btnRoll) as Button)
                .setOnClickListener(this)
        (findViewById<View>(R.id.ivShareD4) as ImageView)
                .setOnClickListener {
                    // Each share lambda reads the count and the displayed total when it is tapped,
                    // not when it is registered, so it always shares what is on screen.
                    val dices = (findViewById<View>(R.id.skDice) as SeekBar)
                            .progress + 1
                    shareResult(dices, 4,
                            (findViewById<View>(R.id.tvD4) as TextView).text.toString())
                }

        (findViewById<View>(R.id.ivShareD6) as ImageView)
                .setOnClickListener {
                    val dices = (findViewById<View>(R.id.skDice) as SeekBar)
                            .progress + 1
                    shareResult(dices, 6,
                            (findViewById<View>(R.id.tvD6) as TextView).text.toString())
                }

        (findViewById<View>(R.id.ivShareD8) as ImageView)
                .setOnClickListener {
                    val dices = (findViewById<View>(R.id.skDice) as SeekBar)
                            .progress + 1
                    shareResult(dices, 8,
                            (findViewById<View>(R.id.tvD8) as TextView).text.toString())
                }

        (findViewById<View>(R.id.ivShareD10) as ImageView)
                .setOnClickListener {
                    val dices = (findViewById<View>(R.id.skDice) as SeekBar)
                            .progress + 1
                    shareResult(dices, 10,
                            (findViewById<View>(R.id.tvD10) as TextView).text.toString())
                }

        (findViewById<View>(R.id.ivShareD12) as ImageView)
                .setOnClickListener {
                    val dices = (findViewById<View>(R.id.skDice) as SeekBar)
                            .progress + 1
                    shareResult(dices, 12,
                            (findViewById<View>(R.id.tvD12) as TextView).text.toString())
                }

        (findViewById<View>(R.id.ivShareD20) as ImageView)
                .setOnClickListener {
                    val dices = (findViewById<View>(R.id.skDice) as SeekBar)
                            .progress + 1
                    shareResult(dices, 20,
                            (findViewById<View>(R.id.tvD20) as TextView).text.toString())
                }

        (findViewById<View>(R.id.skDice) as SeekBar)
                .setOnSeekBarChangeListener(
                        object : SeekBar.OnSeekBarChangeListener {

                            override fun onStopTrackingTouch(seekBar: SeekBar) {
                            }

                            override fun onStartTrackingTouch(seekBar: SeekBar) {
                            }

                            // Runs on user drags and also when progress is set from code, as in
                            // the restore below; it updates the count label every time.
                            override fun onProgressChanged(seekBar: SeekBar,
                                                           progress: Int, fromUser: Boolean) {
                                (findViewById<View>(R.id.tvDice) as TextView).text = "" + ((findViewById<View>(R.id.skDice) as SeekBar).progress + 1)
                                // Totals are cleared only when the count differs from the last
                                // recorded one, so callbacks that leave the count unchanged keep
                                // the results shown.
                                if ((application as RPGDiceApplication).selection != (findViewById<View>(R.id.skDice) as SeekBar)
                                                .progress) {
                                    (findViewById<View>(R.id.tvD4) as TextView).text = ""
                                    (findViewById<View>(R.id.tvD6) as TextView).text = ""
                                    (findViewById<View>(R.id.tvD8) as TextView).text = ""
                                    (findViewById<View>(R.id.tvD10) as TextView).text = ""
                                    (findViewById<View>(R.id.tvD12) as TextView).text = ""
                                    (findViewById<View>(R.id.tvD20) as TextView).text = ""
                                    // Hiding the icons here keeps a just-cleared empty total from
                                    // being shared.
                                    resetShareIcons()
                                }
                                (application as RPGDiceApplication)
                                        .selection = (findViewById<View>(R.id.skDice) as SeekBar)
                                        .progress
                            }
                        })
        // The seek bar listener is already registered, so setting progress here may clear the
        // totals; the totals are written back below after that, so they survive.
        if (savedInstanceState != null) {

            (findViewById<View>(R.id.skDice) as SeekBar).progress = savedInstanceState
                    .getInt("dices")
            (findViewById<View>(R.id.tvDice) as TextView).text = "" + ((findViewById<View>(R.id.skDice) as SeekBar).progress + 1)

            // A missing key reads as 0, and any real total is at least 1, so 0 marks that no roll
            // had been made before saving.
            if (savedInstanceState.getInt("d4") != 0) {
                (findViewById<View>(R.id.ivShareD4) as ImageView).isEnabled = true
                (findViewById<View>(R.id.ivShareD6) as ImageView).isEnabled = true
                (findViewById<View>(R.id.ivShareD8) as ImageView).isEnabled = true
                (findViewById<View>(R.id.ivShareD10) as ImageView).isEnabled = true
                (findViewById<View>(R.id.ivShareD12) as ImageView).isEnabled = true
                (findViewById<View>(R.id.ivShareD20) as ImageView).isEnabled = true

                (findViewById<View>(R.id.ivShareD4) as ImageView).visibility = View.VISIBLE
                (findViewById<View>(R.id.ivShareD6) as ImageView).visibility = View.VISIBLE
                (findViewById<View>(R.id.ivShareD8) as ImageView).visibility = View.VISIBLE
                (findViewById<View>(R.id.ivShareD10) as ImageView).visibility = View.VISIBLE
                (findViewById<View>(R.id.ivShareD12) as ImageView).visibility = View.VISIBLE
                (findViewById<View>(R.id.ivShareD20) as ImageView).visibility = View.VISIBLE
                (findViewById<View>(R.id.tvD4) as TextView).text = savedInstanceState.getInt("d4")
                        .toString()
                (findViewById<View>(R.id.tvD6) as TextView).text = savedInstanceState.getInt("d6")
                        .toString()
                (findViewById<View>(R.id.tvD8) as TextView).text = savedInstanceState.getInt("d8")
                        .toString()
                (findViewById<View>(R.id.tvD10) as TextView).text = savedInstanceState
                        .getInt("d10").toString()
                (findViewById<View>(R.id.tvD12) as TextView).text = savedInstanceState
                        .getInt("d12").toString()
                (findViewById<View>(R.id.tvD20) as TextView).text = savedInstanceState
                        .getInt("d20").toString()

            } else {
                // A saved count with no saved roll still hides the share icons, because no totals
                // are shown.
                resetShareIcons()
            }
        } else {
            (findViewById<View>(R.id.tvDice) as TextView).text = "" + ((findViewById<View>(R.id.skDice) as SeekBar).progress + 1)
            // On a fresh start the label shows the layout's initial count, and the icons stay
            // hidden until the first roll.
            resetShareIcons()
        }
        // The kept count may come from an earlier activity; this screen's results go with its own.
        (application as RPGDiceApplication).selection = (findViewById<View>(R.id.skDice) as SeekBar)
                .progress
    }

    /**
     * The count is always saved, but the six totals are saved only when tvD4 has text; all six are
     * filled and cleared together, so checking d4 alone covers them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("dices",
                (findViewById<View>(R.id.skDice) as SeekBar).progress)

        val tv = findViewById<View>(R.id.tvD4) as TextView
        // Empty text means no roll at the current count, since the totals were either never set or
        // were cleared by a count change; parsing empty text would throw.
        if (tv.text != null && tv.text.length != 0) {
            outState.putInt(
                    "d4",
                    Integer.parseInt((findViewById<View>(R.id.tvD4) as TextView).text
                            .toString()))
            outState.putInt(
                    "d6",
                    Integer.parseInt((findViewById<View>(R.id.tvD6) as TextView).text
                            .toString()))
            outState.putInt(
                    "d8",
                    Integer.parseInt((findViewById<View>(R.id.tvD8) as TextView).text
                            .toString()))
            outState.putInt(
                    "d10",
                    Integer.parseInt((findViewById<View>(R.id.tvD10) as TextView).text
                            .toString()))
            outState.putInt(
                    "d12",
                    Integer.parseInt((findViewById<View>(R.id.tvD12) as TextView).text
                            .toString()))
            outState.putInt(
                    "d20",
                    Integer.parseInt((findViewById<View>(R.id.tvD20) as TextView).text
                            .toString()))
        }

        // The superclass call also saves the standard view state into the same Bundle, alongside
        // the keys written above.
        super.onSaveInstanceState(outState)
    }
}
