/*
 * Starts the real application on a random port and drives it over HTTP, checking the HTML that
 * comes back. The shared cookie manager keeps the session between requests, and the reopen test
 * needs that to see the flash message. The admin case starts a second context with its own roles
 * setting and closes it when done.
 */
package au.org.ala.specieslist

import org.junit.*
import org.springframework.boot.SpringApplication

class SpeciesListTest {
    static app

    /**
     * Port 0 picks a free port; the helper reads the actual port back from the embedded container.
     */
    @BeforeClass
    static void start() { app = SpringApplication.run(Application, '--server.port=0'); CookieHandler.default = new CookieManager() }

    /**
     * Writing a body, even an empty one, makes HttpURLConnection send a POST; error responses are
     * read from errorStream so a 400 message can be asserted.
     */
    static String request(String path, String form = '', context = app) {
        new URL("http://localhost:${context.embeddedServletContainer.port}/speciesList/$path").openConnection().with {
            doOutput = true
            outputStream << form
            (responseCode < 400 ? inputStream : errorStream).text
        }
    }

    @Test
    void pageShowsTheFormAndEveryListType() {
        def page = request('upload')
        assert page.contains('<h1>Upload a list</h1>')
        assert page.contains('<form action="/speciesList/parseData')
        assert page.contains('"/speciesList/uploadList"')
        ListType.values().each { assert page.contains("<option value=\"$it\" >$it.displayValue</option>") }
        assert !page.contains('isBIE')
        // A second context is needed because the roles come from start-up settings; only with
        // ROLE_ADMIN does the form show the isBIE and isSDS fields.
        def admin = SpringApplication.run(Application, '--server.port=0', '--roles=ROLE_ADMIN')
        assert request('upload', '', admin) =~ /(?s)name="isBIE".*name="isSDS"/
        admin.close()
    }

    @Test
    void checkDataShowsTheParsedRows() {
        // The quoted field keeps its comma as one cell.
        assert request('parseData', 'copyPasteData="a, b",<b>') == '<table><tr><td>a, b</td><td>&lt;b&gt;</td></tr></table>'
        assert request('parseData', 'copyPasteData=a\tb, c') =~ '<td>b, c<'
        assert request('parseData', 'copyPasteData=') == 'No data to check'
    }

    @Test
    void uploadedListReopensAndIsReplaced() {
        assert request('uploadList', 'listType=OTHER') == 'A list needs a title and a type'
        def id = request('uploadList', 'listTitle=Birds&listType=OTHER&listDesc=a<b&listURL=u')
        assert request("upload/$id") =~ /(?s)"message">Birds<.*"Birds".*"OTHER" selected.*>a&lt;b<.*value="u"/
        // Resubmitting with the returned id replaces that list and returns the same id.
        assert request('uploadList', "resourceUid=$id&listTitle=Bats&listType=OTHER") == id
        assert request("upload/$id").contains('"Bats"')
    }
}
