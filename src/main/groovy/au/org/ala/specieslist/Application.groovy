package au.org.ala.specieslist

import grails.web.CamelCaseUrlConverter
import org.codehaus.groovy.grails.plugins.web.ServletsGrailsPluginSupport
import org.codehaus.groovy.grails.plugins.web.taglib.*
import org.codehaus.groovy.grails.web.mapping.*
import org.codehaus.groovy.grails.web.pages.StandaloneTagLibraryLookup
import org.codehaus.groovy.grails.web.pages.discovery.GroovyPageLocator
import org.codehaus.groovy.grails.web.servlet.mvc.GrailsWebRequestFilter
import org.springframework.beans.factory.annotation.*
import org.springframework.boot.SpringApplication
import org.springframework.boot.autoconfigure.EnableAutoConfiguration
import org.springframework.context.annotation.*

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
    void setUp(GroovyPageLocator locator, StandaloneTagLibraryLookup lookup) {
        locator.precompiledGspMap = ['classpath:/templates/speciesList/upload.gsp': 'gsp_specieslistWebapp_speciesListupload_gsp']
        lookup.tagLibInstancesSet.addAll([applicationTagLib(), formTagLib(), validationTagLib()])
        lookup.afterPropertiesSet()
    }

    @Bean GrailsWebRequestFilter grailsWebRequestFilter() { new GrailsWebRequestFilter() }
    @Bean DefaultUrlMappingsHolder grailsUrlMappingsHolder() { new DefaultUrlMappingsHolder([]) }
    @Bean CamelCaseUrlConverter grailsUrlConverter() { new CamelCaseUrlConverter() }
    @Bean DefaultLinkGenerator grailsLinkGenerator() { new DefaultLinkGenerator(null) }
    @Bean(autowire = Autowire.BY_NAME) ApplicationTagLib applicationTagLib() { new ApplicationTagLib() }
    @Bean(autowire = Autowire.BY_NAME) FormTagLib formTagLib() { new FormTagLib() }
    @Bean(autowire = Autowire.BY_NAME) ValidationTagLib validationTagLib() { new ValidationTagLib() }
}
