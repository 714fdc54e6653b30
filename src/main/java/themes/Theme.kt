package themes

/** The app's themes; MID and BLACK set the menu icon colour. */
enum class Theme { LIGHT, DARK, MID, BLACK }
