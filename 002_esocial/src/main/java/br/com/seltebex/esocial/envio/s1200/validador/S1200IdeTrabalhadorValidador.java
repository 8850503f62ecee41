/*
 * Validates the worker identification block by sending its parts to nested validators and merging
 * their messages. The multiple-employment part is checked only when both infoMV and its
 * remunOutrEmpr are present. The complementary info, judicial process and intermittent validators
 * are always called, with possibly null values. A null DTO produces a single error and returns
 * immediately.
 */
package br.com.seltebex.esocial.envio.s1200.validador;

import br.com.seltebex.esocial.business.integracao.s1200.dto.IdeTrabalhadorDTO;
import br.com.seltebex.esocial.envio.ValidadorUtils;
import br.com.seltebex.esocial.model.contrato.comvinculo.ContratoTrabalhadorComVinculoModel;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.List;
import java.util.Map;

public class S1200IdeTrabalhadorValidador {
    public static EsMensagens validar(IdeTrabalhadorDTO ideTrabalhadorDTO,
                                      List<String> cnpjsClienteEstabelecimentos,
                                      List<String> tabela01,
                                      Map<String, ContratoTrabalhadorSemVinculoModel> contratosSemVinculo,
                                      Map<String, ContratoTrabalhadorComVinculoModel> contratosComVinculo,
                                      String remunSuc,
                                      List<String> codCategs) {

        EsMensagens esMensagens = new EsMensagens();

        if (ideTrabalhadorDTO == null) {
            esMensagens.adicionarNovoErro("Dados do trabalhador não preechido");
            return esMensagens;
        }

        // Without remunOutrEmpr the indMV check and the other-employer validation are skipped,
        // even when infoMV itself is present.
        if (ideTrabalhadorDTO.getInfoMV() != null && ideTrabalhadorDTO.getInfoMV().getRemunOutrEmpr() != null) {

            if (!ValidadorUtils.preenchido(ideTrabalhadorDTO.getInfoMV().getIndMV())) {
                esMensagens.adicionarNovoErroNaoVazio("Indicador de desconto da contribuição previdenciária do trabalhador");
            }

            esMensagens.adicionar(S1200RemunOutrEmprValidador.validar(ideTrabalhadorDTO.getInfoMV().getRemunOutrEmpr(), cnpjsClienteEstabelecimentos, tabela01));
        }

        // This call is made even when getInfoComplem() is null, because that validator decides
        // from the contract maps and remunSuc whether the block is mandatory or forbidden.
        esMensagens.adicionar(S1200InfoComplemValidador.validar(
                ideTrabalhadorDTO.getInfoComplem(),
                contratosComVinculo,
                contratosSemVinculo,
                remunSuc,
                cnpjsClienteEstabelecimentos));

        esMensagens.adicionar(S1200ProcJudTrabValidador.validar(ideTrabalhadorDTO.getProcJudTrab()));

        // A null or empty intermittent list makes S1200InfoIntermValidador return without
        // messages.
        esMensagens.adicionar(S1200InfoIntermValidador.validar(ideTrabalhadorDTO.getInfoInterm(), codCategs));

        return esMensagens;
    }
}
