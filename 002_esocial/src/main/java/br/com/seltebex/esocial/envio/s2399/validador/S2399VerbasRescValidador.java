/*
 * Decides whether the severance block (verbasResc) of an S-2399 may be filled and, if so,
 * validates its parts. Three rules reject a filled block, each returning at once: motive export
 * code "07", termination before ConstanteDoLayout.TERCEIRA_FASE, and a category other than "721".
 * A null motive, date or category skips its rule, and a null block yields no messages.
 */
package br.com.seltebex.esocial.envio.s2399.validador;

import br.com.seltebex.esocial.business.integracao.s2399.dto.VerbasRescDTO;
import br.com.seltebex.esocial.envio.layoutconfig.ConstanteDoLayout;
import br.com.seltebex.esocial.model.rubrica.RubricaModel;
import br.com.seltebex.esocial.model.tabelas.tabela37.Tabela37Model;
import br.com.seltebex.esocial.model.types.MotivoDesligamentoTSVType;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class S2399VerbasRescValidador {

    /**
     * Motive export code for which the severance block must stay empty.
     */
    private static final String MOTIVO_TERMINO_INVALIDO = "07";

    public static EsMensagens validar(final VerbasRescDTO verbasResc, final Date dtTerm, final MotivoDesligamentoTSVType mtvDesligTSV, final List<String> tabela01, final List<String> cnpjsClienteEstabelecimentos, final String classTrib, final String codCateg, final Map<String, RubricaModel> mapRubricas, final List<Tabela37Model> tabela37) {
        final EsMensagens esMensagens = new EsMensagens();

        if (mtvDesligTSV != null && mtvDesligTSV.getCodigoExportacao().equals(MOTIVO_TERMINO_INVALIDO) && verbasResc != null) {
            esMensagens.adicionarNovoErro("Verbas rescisórias não deve ser preenchido. se mtvDesligTSV = [" + MOTIVO_TERMINO_INVALIDO + "]");
            return esMensagens;
        }

        if (dtTerm != null && ConstanteDoLayout.TERCEIRA_FASE.after(dtTerm) && verbasResc != null) {
            esMensagens.adicionarNovoErro("Verbas rescisórias não deve ser preenchido. Se dtTerm for anterior ao início de obrigatoriedade dos eventos periódicos para o empregador");
            return esMensagens;
        }

        if (codCateg != null && !codCateg.equals("721") && verbasResc != null) {
            esMensagens.adicionarNovoErro("Verbas rescisórias não deve ser preenchido. Se código de categoria no RET for diferente de [" + "721" + "]");
            return esMensagens;
        }

        // dmDev, procJudTrab and infoMV are validated independently and all their messages are
        // merged, with no early return between them.
        if (verbasResc != null) {
            esMensagens.adicionar(S2399DmDevValidador.validar(verbasResc.getDmDev(), classTrib, dtTerm, mapRubricas, tabela37));
            esMensagens.adicionar(S2399ProcJudTrabValidador.validar(verbasResc.getProcJudTrab()));
            esMensagens.adicionar(S2399InfoMVValidador.validar(verbasResc.getInfoMV(), tabela01, cnpjsClienteEstabelecimentos));
        }

        return esMensagens;
    }
}
