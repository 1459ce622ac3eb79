/*
 * Serves the species-list upload pages from Spring Boot while still rendering Grails GSP templates
 * and tag libraries. The static block turns on global Groovy metaclass changes and the servlet API
 * enhancements before any bean is built. Spring then calls setUp, which points the upload view at
 * its precompiled page class and registers tag libraries built by the context. The @Bean methods
 * supply the request filter, URL mappings, converter and link generator that the web layer needs.
 */
package au.org.ala.specieslist

import grails.web.CamelCaseUrlConverter
import org.codehaus.groovy.grails.plugins.web.ServletsGrailsPluginSupport
import org.codehaus.groovy.grails.plugins.web.taglib.*
import org.codehaus.groovy.grails.web.mapping.*
import org.codehaus.groovy.grails.web.pages.*
import org.codehaus.groovy.grails.web.pages.discovery.*
import org.codehaus.groovy.grails.web.servlet.mvc.GrailsWebRequestFilter
import org.springframework.beans.factory.annotation.*
import org.springframework.boot.SpringApplication
import org.springframework.boot.autoconfigure.EnableAutoConfiguration
import org.springframework.context.ApplicationContext
import org.springframework.context.annotation.*
import stubs.RequireTagLib

@Configuration
@EnableAutoConfiguration
@ComponentScan(['au.org.ala.specieslist', 'stubs'])
class Application {

    static {
        ExpandoMetaClass.enableGlobally()
        ServletsGrailsPluginSupport.enhanceServletApi()
    }

    static void main(String[] args) {
        SpringApplication.run(Application, args)
    }

    @Autowired
    void setUp(GroovyPageLocator locator, StandaloneTagLibraryLookup lookup, ApplicationContext context) {
        locator.precompiledGspMap = ['classpath:/templates/speciesList/upload.gsp': 'gsp_specieslistWebapp_speciesListupload_gsp']
        // Each tag library is built by the bean factory with by-name autowiring, so its properties
        // are injected from same-named beans; the false flag skips the dependency check, so
        // properties with no matching bean stay unset instead of failing.
        lookup.tagLibInstancesSet.addAll([ApplicationTagLib, FormTagLib, ValidationTagLib, RequireTagLib].collect {
            context.autowireCapableBeanFactory.createBean(it, Autowire.BY_NAME.value(), false)
        })
        // Run again because the instances were added after Spring had already initialised this
        // lookup.
        lookup.afterPropertiesSet()
    }

    @Bean GrailsWebRequestFilter grailsWebRequestFilter() { new GrailsWebRequestFilter() }
    @Bean DefaultUrlMappingsHolder grailsUrlMappingsHolder() { new DefaultUrlMappingsHolder([]) }
    @Bean CamelCaseUrlConverter grailsUrlConverter() { new CamelCaseUrlConverter() }
    /**
     * Built with no base URL; the test expects relative actions such as /speciesList/parseData.
     */
    @Bean DefaultLinkGenerator grailsLinkGenerator() { new DefaultLinkGenerator(null) }
}
