package au.org.ala.specieslist

import org.codehaus.groovy.grails.web.servlet.mvc.GrailsWebRequest
import org.springframework.stereotype.Controller
import org.springframework.web.bind.annotation.*
import org.springframework.web.servlet.ModelAndView

import javax.servlet.http.HttpServletRequest

@Controller
@RequestMapping('/speciesList')
class SpeciesListController {

    @ModelAttribute
    void controllerName(HttpServletRequest request) {
        GrailsWebRequest.lookup(request).controllerName = 'speciesList'
    }

    @RequestMapping(['/upload', '/upload/{id}'])
    ModelAndView upload(@PathVariable Map<String, String> path) {
        new ModelAndView('/speciesList/upload', [list: null, resourceUid: path.id])
    }
}
