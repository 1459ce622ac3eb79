package au.org.ala.specieslist

import org.junit.*
import org.springframework.boot.SpringApplication

class SpeciesListTest {
    static app

    @BeforeClass
    static void start() { app = SpringApplication.run(Application, '--server.port=0') }

    @AfterClass
    static void stop() { app.close() }

    static String get(String path, context = app) {
        new URL("http://localhost:${context.embeddedServletContainer.port}$path").text
    }

    @Test
    void pageShowsTheFormAndEveryListType() {
        def page = get('/speciesList/upload')
        assert page.contains('<h1>Upload a list</h1>')
        assert page.contains('<form action="/speciesList/parseData')
        assert page.contains('"/speciesList/uploadList"')
        ListType.values().each { assert page.contains("<option value=\"$it\" >$it.displayValue</option>") }
        assert !page.contains('isBIE')
        def admin = SpringApplication.run(Application, '--server.port=0', '--roles=ROLE_ADMIN')
        assert get('/speciesList/upload', admin) =~ /(?s)name="isBIE".*name="isSDS"/
        admin.close()
    }
}
