// Stand-in for sign-in: each request has the roles in the setting 'roles' (comma-separated).
package stubs

import org.springframework.beans.factory.annotation.Value
import org.springframework.stereotype.Component
import org.springframework.web.filter.OncePerRequestFilter

import javax.servlet.FilterChain
import javax.servlet.http.*

@Component
class RolesFilter extends OncePerRequestFilter {
    @Value('${roles:}')
    List<String> roles

    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain) {
        List<String> granted = roles
        chain.doFilter(new HttpServletRequestWrapper(request) {
            boolean isUserInRole(String role) { role in granted }
        }, response)
    }
}
