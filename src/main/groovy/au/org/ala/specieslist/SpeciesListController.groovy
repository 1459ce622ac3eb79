/*
 * Handles the upload form: it shows the form, previews pasted or uploaded CSV as an HTML table,
 * and stores submitted lists. Before each handler, bindWebRequest puts the Grails request on the
 * current thread so the GSP tags and the flash scope work. parse is shared by the preview and the
 * save, so both read the same rows. Saved lists live only in the controller's map, keyed by their
 * generated id, and upload reads them back by that id.
 */
package au.org.ala.specieslist

import com.opencsv.CSVReader
import org.codehaus.groovy.grails.web.servlet.mvc.GrailsWebRequest
import org.springframework.web.bind.annotation.*
import org.springframework.web.context.request.RequestContextHolder
import org.springframework.web.multipart.MultipartRequest
import org.springframework.web.servlet.ModelAndView

import javax.servlet.http.*

@RestController
@RequestMapping('/speciesList')
class SpeciesListController {
    // Held in memory only, so every list is lost on restart; SpeciesList objects keyed by
    // dataResourceUid.
    Map lists = [:]

    // Runs before every handler in this controller.
    @ModelAttribute
    void bindWebRequest(HttpServletRequest request) {
        (RequestContextHolder.requestAttributes = GrailsWebRequest.lookup(request)).controllerName = 'speciesList'
    }

    @RequestMapping(['/upload', '/upload/{id}'])
    ModelAndView upload(@PathVariable Map<String, String> path) {
        new ModelAndView('/speciesList/upload', [list: lists[path.id], resourceUid: lists[path.id]?.dataResourceUid])
    }

    static List parse(HttpServletRequest request) {
        // An uploaded csvFile wins over pasted text; a request that is not multipart, or has no
        // such file, falls back to copyPasteData, then to an empty string, which gives no rows.
        byte[] file = request instanceof MultipartRequest ? request.getFile('csvFile')?.bytes : null
        String text = file ? new String(file, 'UTF-8') : request.getParameter('copyPasteData') ?: ''
        // Without the MULTILINE flag, ^ matches only at the start of the text and . stops at a
        // line break, so a tab on the first line switches the whole input to tabs: "a\tb, c" gives
        // the row [a, "b, c"].
        new CSVReader(new StringReader(text), (text =~ /^.*\t/ ? '\t' : ',') as char).readAll()
    }

    @RequestMapping(value = '/parseData', produces = 'text/html;charset=UTF-8')
    String parseData(HttpServletRequest request) {
        // Every cell is HTML-escaped before it is wrapped, so "<b>" appears as "&lt;b&gt;".
        String rows = parse(request).collect { "<tr><td>${it*.encodeAsHTML().join('</td><td>')}</td></tr>" }.join()
        rows ? "<table>$rows</table>" : 'No data to check'
    }

    @RequestMapping('/uploadList')
    String uploadList(HttpServletRequest request, HttpServletResponse response, @RequestParam Map params) {
        if (!params.listTitle || !params.listType) {
            response.status = 400
            return 'A list needs a title and a type'
        }
        // A known resourceUid makes the save replace that list; any other value is ignored and a
        // new id is made from the count, so with two lists stored the next id is dr3.
        String id = lists[params.resourceUid] ? params.resourceUid : "dr${lists.size() + 1}"
        lists[id] = new SpeciesList(params.subMap(['listType', 'isBIE', 'isSDS', 'authority', 'category', 'generalisation', 'sdsType']) + [dataResourceUid: id,
                listName: params.listTitle, region: params.sdsRegion, description: params.listDesc, url: params.listURL, wkt: params.listWkt,
                rows: parse(request)])
        // The title goes into flash scope, so the next page request shows it once as the message.
        GrailsWebRequest.lookup(request).flashScope.message = params.listTitle
        id
    }
}

/**
 * Filled through Groovy's map constructor, so each key in the controller's map must match a
 * property here.
 */
class SpeciesList {
    String listName, region, authority, category, generalisation, sdsType, description, url, wkt, dataResourceUid
    ListType listType
    Boolean isBIE, isSDS
    List rows
}
