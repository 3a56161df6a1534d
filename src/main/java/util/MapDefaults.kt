package util

/**
 * The map's default location; CreateShopFragment fills the coordinate fields only once it differs.
 */
object MapDefaults {
    var latitude = 19.754770596132584
    var longitude = 96.20337765901823
}
