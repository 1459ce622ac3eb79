package au.org.ala.specieslist

/**
 * Kinds of list a user can choose; the test expects each constant's displayValue as the label of
 * an upload-form option.
 */
enum ListType {
    SPECIES_CHARACTERS('Species characters list'),
    CONSERVATION_LIST('Conservation list'),
    SENSITIVE_LIST('Sensitive list of species'),
    LOCAL_LIST('Local checklist'),
    OTHER('Other')

    final String displayValue

    ListType(String displayValue) {
        this.displayValue = displayValue
    }
}
