package vn.lantevel.main.mrz.model

/**
 * The document whose MRZ CaptureActivity looks for: TD3 (2 lines of 44) for PASSPORT, TD1 (3 lines
 * of 30) for ID_CARD.
 */
enum class DocType {
    PASSPORT, ID_CARD, OTHER
}
