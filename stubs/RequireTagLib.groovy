// Stand-in for the resources plugin's r:require tag: accepts the call and adds nothing.
package stubs

import grails.gsp.TagLib
import org.springframework.stereotype.Component

@TagLib
@Component
class RequireTagLib {
    static namespace = 'r'

    Closure require = { attrs -> }
}
