// Stand-in for the resources plugin's r:require tag: accepts the call and adds nothing.
package stubs

class RequireTagLib {
    static namespace = 'r'

    Closure require = { attrs -> }
}
