package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The screens' common base: nothing more than AppCompatActivity is needed.
 */
typealias BaseActivity = AppCompatActivity
